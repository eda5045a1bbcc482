package com.f385.boss.ui.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * Custom JPushService.
 */
public class JPushService extends JCommonService {

}
