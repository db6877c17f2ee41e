/*
 * Keeps one lazily built instance holding a year-month-day formatter and the "_gameSetting"
 * preference store. It reports VIP status as 1 when the billing service's subscription id list
 * contains the weekly, monthly or yearly product id, and as 0 otherwise.
 */
package app.daily;

import cn.lorrolix.entities.BuyCoinType;

import com.lorrolix.common.LorroLix;

import app.asset.SettingsStore;
import services.BillingService;
import app.media.LogUtil;
import storage.PreferenceStore;
import app.purchase.PurchaseService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class VipManager {
    public static VipManager instance;
    public PreferenceStore settings;

    /**
     * The formatter and the store are filled in only here, on first creation, and not by a
     * constructor.
     */
    public synchronized static VipManager getInstance() {
        if (instance==null) {
            instance =  new VipManager();
            instance.dateFormat = new SimpleDateFormat("yyyyMMdd");
	        instance.settings = SettingsStore.getStore("_gameSetting");
        }
        return instance;
    }

    public SimpleDateFormat dateFormat;


    public static int getVipFlag(){
        // weekly、monthly、yearly三种订阅类型都属于是VIP，则vip为1，反之为0
	    int vip = 0;
        BillingService billingService = LorroLix.billingService;
        // A null billing service or a null id list yields 0.
        if (billingService != null) {
            ArrayList<String> temp = ((PurchaseService) billingService).subscriptionIds;
            if (temp != null) {
                if(temp.contains(BuyCoinType.weekly.produceId) || temp.contains(BuyCoinType.monthly.produceId) || temp.contains(BuyCoinType.yearly.produceId)){
                    vip = 1;
                }
            }
        }
        LogUtil.logDebug("getOnlineVip() - vip=" + vip);
        return vip;
    }
}
