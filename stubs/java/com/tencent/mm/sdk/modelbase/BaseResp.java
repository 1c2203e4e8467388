// Stand-in for the WeChat SDK's BaseResp: WeChat's answer; errCode 0 is success, -1..-5 failures.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
}
