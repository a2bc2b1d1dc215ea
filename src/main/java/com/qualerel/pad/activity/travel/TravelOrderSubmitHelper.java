/*
 * Holds the state of a self-trip order being submitted (context, chosen package, request body,
 * line and intent) and supplies the callback that receives the submit reply. The callback reads
 * these fields when the reply arrives. On an error header it calls handleSubmitFailure, which
 * sends the user to TravelOrderFailActivity with a failure type and tip text.
 */
package com.qualerel.pad.activity.travel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualerel.android.library.sdk.webservice.json.res.ResponseContent.Header;
import com.qualerel.pad.android.base.WebServiceCallbackAdapter;
import com.qualerel.pad.entity.json.travel.obj.LPackagesObject;
import com.qualerel.pad.entity.json.travel.obj.LrDetailsObject;
import com.qualerel.pad.entity.json.travel.obj.ResourceObject;
import com.qualerel.pad.entity.json.travel.reqbody.SelfTripSubmitOrderReqBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class TravelOrderSubmitHelper {

    public static int ORDER_TYPE_0 = 0;
    public static int ORDER_TYPE_1 = 1;
    public static int ORDER_TYPE_2 = 2;
    public static int ORDER_TYPE_3 = 3;
    public static int ORDER_TYPE_4 = 4;
    public static int ORDER_TYPE_5 = 5;
    String activityType;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    ArrayList<LPackagesObject> packages = new ArrayList<LPackagesObject>();// 套餐组结构集合
    SelfTripSubmitOrderReqBody orderRequest = new SelfTripSubmitOrderReqBody();
    private ArrayList<String> selectedNames = new ArrayList<String>();
    private ArrayList<String> selectedIds = new ArrayList<String>();
    private ArrayList<LrDetailsObject> lrDetails = new ArrayList<LrDetailsObject>();
    int packageIndex;// 真实选中套餐的索引
    private ArrayList<ResourceObject> resources;
    String lineId;
    Context context;
    Intent intent;
    String people;
    /**
     * This is created during field initialisation, before the constructor assigns the other
     * fields. That works because the handler reads those fields only when a reply arrives.
     */
    public WebServiceCallbackAdapter submitCallback = new TravelOrderSubmitHandler(this);

    public TravelOrderSubmitHelper() { }

    /**
     * The caller's package list, intent and request body are stored as references, so later
     * changes the caller makes to them are seen by the submit callback.
     */
    public TravelOrderSubmitHelper(Context context, ArrayList<LPackagesObject> packages,
            int packageIndex, ArrayList<ResourceObject> resources, String lineId, Intent intent,
            SelfTripSubmitOrderReqBody orderRequest, String people) {
        this.context = context;
        this.packages = packages;
        this.packageIndex = packageIndex;
        this.resources = resources;
        this.lineId = lineId;
        this.intent = intent;
        this.orderRequest = orderRequest;
        this.people = people;
    }

    /**
     * Returns true only when the chosen package has activity details and the first one's
     * activityType is "1"; a null or empty list gives false.
     */
    private boolean isSecKill() {
        if (packages.get(packageIndex).activityDetails != null && !packages.get(packageIndex).activityDetails.isEmpty()) {
            return "1".equals(packages.get(packageIndex).activityDetails.get(0).activityType);
        }
        return false;
    }

    public void handleSubmitFailure(Header header) {
            Intent failIntent = new Intent(context, TravelOrderFailActivity.class);
            // Code "77" carries only the type extra, with no tip texts.
            if ("77".equals(header.getRspCode())) {
                failIntent.putExtra("type", TravelOrderFailActivity.submitTravelMobileOrder);
            } else {
                String submitTips = "";
                String failureHint = "";
                // The description is split on '#'. "A#B" gives submitTips "A" and failureHint "B",
                // "A" alone leaves failureHint empty, and any parts after the second are ignored.
                String tips[] = header.getRspDesc().split("#");
                if (tips != null && tips.length > 0) {
                    submitTips = tips[0];
                    if (tips.length > 1) {
                        failureHint = tips[1];
                    }
                }

                if (isSecKill()) { // 秒杀
                    failIntent.putExtra("type", TravelOrderFailActivity.submitTravelSecKillOrder);
                } else {
                    failIntent.putExtra("type", TravelOrderFailActivity.submitOrder);
                }

                failIntent.putExtra("submitTips", submitTips);
                failIntent.putExtra("failureHint", failureHint);

            }

            // The context is cast to Activity and finished, so this helper must be built with an
            // Activity context.
            context.startActivity(failIntent);
            ((Activity) context).finish();


    }

}
