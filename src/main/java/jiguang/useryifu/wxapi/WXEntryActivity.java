/*
 * Receives the WeChat SDK's callbacks and forwards a successful authorisation code over EventBus.
 * The activity lasts for one callback: onCreate and onNewIntent hand the intent to the SDK, which
 * calls onReq or onResp, and both of those finish. An intent the SDK does not handle finishes the
 * activity straight away.
 */
package jiguang.useryifu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import jiguang.useryifu.data.WxLoginEventBus;

/**
 * 微信回调: 授权成功后把 code 交给登录页 (LoginMasterActivity.messageEventBus)
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a SendAuth response with ERR_OK posts an event; a refusal, a cancel or any other
        // response type closes silently, and the subscriber receives nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WxLoginEventBus("agree", ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
