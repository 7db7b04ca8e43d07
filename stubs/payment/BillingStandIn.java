// Stand-in for the unserved payment SDKs (Alipay PayTask.payV2, WeChat Pay): nothing is charged here.
// Every payment answers "cancelled by the user" unless a test's own call has set it to paid; a paid
// WeChat payment also sends the shop server WeChat's payment notice.
package payment;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class BillingStandIn {
    private static volatile boolean paid;

    /** Only tests call this. */
    public static void setPaid(boolean paid) {
        BillingStandIn.paid = paid;
    }

    /**
     * Alipay: the map payV2 answers for the order string (key=value&amp;… with biz_content and sign):
     * resultStatus 9000 with the app-pay response as result when paid, else 6001.
     */
    public static Map<String, String> alipay(String orderInfo) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
            return result;
        }
        Uri order = Uri.parse("?" + orderInfo);
        try {
            String biz = order.getQueryParameter("biz_content");
            JSONObject bizContent = new JSONObject(biz == null ? "{}" : biz);
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("app_id", order.getQueryParameter("app_id"))
                    .put("out_trade_no", bizContent.optString("out_trade_no"))
                    .put("total_amount", bizContent.optString("total_amount"))
                    .put("trade_no", String.valueOf(System.currentTimeMillis()));
            // Alipay's real result carries Alipay's own signature over the response; this one
            // echoes the sign and sign_type of the order string instead.
            result.put("result", new JSONObject()
                    .put("alipay_trade_app_pay_response", response)
                    .put("sign", order.getQueryParameter("sign"))
                    .put("sign_type", order.getQueryParameter("sign_type")).toString());
        } catch (JSONException e) {
            result.put("result", "");
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        return result;
    }

    /**
     * WeChat Pay: the errCode of the pay response, 0 paid, -2 cancelled by the user. When paid, the shop
     * server first gets WeChat's payment notice for the prepay at notifyUrl, as WeChat's servers send it.
     */
    public static int wechat(String prepayId, String notifyUrl) {
        // The real WeChat SDK hands errCode to a callback after the WeChat app returns; here it is
        // simply the return value, given at once.
        if (!paid) {
            return -2;
        }
        try {
            HttpURLConnection notice = (HttpURLConnection) new URL(notifyUrl).openConnection();
            notice.setRequestMethod("POST");
            notice.setDoOutput(true);
            notice.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = notice.getOutputStream()) {
                // WeChat's own notices are signed by WeChat; this one carries no signature, only
                // prepay_id and result_code.
                out.write(new JSONObject().put("prepay_id", prepayId).put("result_code", "SUCCESS").toString().getBytes("UTF-8"));
            }
            notice.getResponseCode();
            notice.disconnect();
        } catch (IOException | JSONException e) {
            // the user has paid; the shop server learns of it when the notice gets through
        }
        return 0;
    }
}
