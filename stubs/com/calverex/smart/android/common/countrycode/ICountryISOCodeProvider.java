// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.countrycode;

public interface ICountryISOCodeProvider {
    String getCountryISOCodeBySim();
    String getMainCountryISOCode();
    String getRegCountryISOCode();
    String getCountryISOCodeByRealLocation(double a0, double a1);
    String getCountryISOCodeByCacheLocation();
}
