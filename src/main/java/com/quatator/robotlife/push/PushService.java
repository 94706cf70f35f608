package com.quatator.robotlife.push;

import cn.jpush.android.service.JCommonService;

/**
 * JPush custom service, inherited from JCommonService.
 */

public class PushService extends JCommonService {
}
