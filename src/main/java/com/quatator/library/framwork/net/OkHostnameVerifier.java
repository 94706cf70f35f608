/*
 * Checks whether a TLS peer's leaf certificate covers a host name. verify takes the first
 * certificate from the session. verifyByCertificate then sends IP literals to an exact,
 * case-insensitive comparison with the certificate's IP subject-alternative names. All other hosts
 * go to its DNS names, each tested with matchesWildcardHost. getSubjectAltNames pulls the names of
 * one type and yields an empty list when there are none or the extension cannot be parsed, so such
 * certificates match no host.
 */
package com.quatator.library.framwork.net;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.internal.Util;

public final class OkHostnameVerifier implements HostnameVerifier
{
    private static final int ALT_DNS_NAME = 2;
    
    private static final int ALT_IPA_NAME = 7;
    public static final OkHostnameVerifier INSTANCE = new OkHostnameVerifier();

    /**
     * Each JDK entry is a list holding the numeric type and then the value. Entries with fewer
     * than two items, another type or a null value are skipped. For a certificate with DNS names
     * a.com and b.com plus one IP name, type 2 gives [a.com, b.com].
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {

        List<String> nameList = new ArrayList<>();
        try {
            Collection subjectAltNames = certificate.getSubjectAlternativeNames();
            //如果证书没扩展，返回一个list集合
            if (subjectAltNames == null) {
               // No subject-alternative-name extension at all, so neither kind of check can match.
               return Collections.emptyList();
            }

            Iterator iterator = subjectAltNames.iterator();
            while (iterator.hasNext()) {
               List localList = (List) iterator.next();
               if (localList != null && localList.size() >= 2) {
                  Integer altType = (Integer) localList.get(0);
                  if (altType == null || altType.intValue() != type) {
                     continue;
                  }

                  String altName = (String) localList.get(1);
                  if (altName != null) {
                     nameList.add(altName);
                  }
               }
            }
        }
        catch (CertificateParsingException exception)
        {
            // A malformed extension is treated like a missing one.
            return Collections.emptyList();
        }

        return nameList;

    }
    
    public boolean verifyByCertificate(String hostName, X509Certificate certificate) {
        return Util.canParseAsIpAddress(hostName)
                ? verifyIpAddresses(hostName, certificate)
                : verifyDnsNames(hostName, certificate);
    }
    
    /**
     * Null, empty, dot-leading or '..'-ending values fail at once. Both sides then get a trailing
     * dot so 'a.com' and 'a.com.' compare equal. Only the pattern is lower-cased here, and
     * verifyDnsNames lower-cases the host before calling.
     */
    public boolean matchesWildcardHost(String hostName, String pattern) {

        if (hostName != null && hostName.length() != 0 && !hostName.startsWith(".") && !hostName.endsWith("..")) {
            if(pattern!=null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")){
            if(!hostName.endsWith(".")){
                hostName += '.';
            }
            if(!pattern.endsWith(".")){
                pattern += '.';
                }
            pattern = pattern.toLowerCase(Locale.US);
            if (!pattern.contains("*")) {
                //不含有通配符直接字符串对比
               return hostName.equals(pattern);
            } else if (pattern.startsWith("*.") && pattern.indexOf(42, 1) == -1) {

               //检查长度
               if (hostName.length() < pattern.length()) {
                  return false;
               } else if ("*.".equals(pattern)) {
                  // A pattern of '*' or '*.' becomes '*.' once the dot is added, and it is
                  // rejected rather than matching every host.
                  return false;
               } else {
                  //现在 pattern 肯定为 *.baidu.com

                  String suffix = pattern.substring(1);
                  if (!hostName.endsWith(suffix)) {
                     return false;
                  } else {
                     // The wildcard covers exactly one label. For pattern '*.b.com.' the suffix is
                     // '.b.com.'. Host 'x.b.com.' has no '.' (char 46) before the suffix and
                     // matches, while 'y.x.b.com.' has one at index 1 and fails.
                     int suffixStartIndexInHostname = hostName.length() - suffix.length();
                      //后缀前是否 有 . ,如有 为 www.qq.baidu.com
                      if (suffixStartIndexInHostname > 0
                              && hostName.lastIndexOf(46, suffixStartIndexInHostname - 1) != -1) {
                         return false;
                      }else{
                          return true;
                      }
                  }
               }
            
                }
            }
        }
        
        return false;
    }
    
    public final boolean verifyDnsNames(String hostName, X509Certificate certificate) {
        //域名比较不区分大小写
        hostName = hostName.toLowerCase(Locale.US);

        //获取证书中的 DNS 域名列表
        List<String> altNames = getSubjectAltNames(certificate, ALT_DNS_NAME);
        //是否通配符验证通过
        boolean isMatch = false;
        for (String altName : altNames) {
          //比较主机域名和可用域名
         
            if(matchesWildcardHost(hostName, altName)){
                isMatch = true;
                break;
            }
            
            
        }
        
        return isMatch;
        
    }
    
    /**
     * Plain text comparison: the host must be written exactly like one of the certificate's IP
     * names, ignoring case.
     */
    public final boolean verifyIpAddresses(String ipAddress, X509Certificate certificate) {
      List<String> altNames = getSubjectAltNames(certificate, ALT_IPA_NAME);
        for (int i = 0, size = altNames.size(); i < size; ++i) {
         if (ipAddress.equalsIgnoreCase(altNames.get(i))) {
            return true;
         }
      }

      return false;

    }
    
    /**
     * Checks only the first peer certificate; an SSLException such as an unverified peer gives
     * false.
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            return verifyByCertificate(hostname,(X509Certificate)session.getPeerCertificates()[0]);
        } catch (SSLException e) {
           
        }
        return false;
    }
}
