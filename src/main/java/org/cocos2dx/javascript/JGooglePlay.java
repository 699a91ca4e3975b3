/*
 * Handles Google sign-in and in-app purchases for the script side and reports the results through
 * SDKWrapper.n7calltojs. vinit stores the context, which later calls cast to an Activity. It also
 * builds a sign-in client that requests email and starts billing setup through IabHelper. Sign-in
 * and purchase both finish in onActivityResult: the RC_SIGN_IN result is decoded there, and every
 * result is also passed to the helper so it can complete a purchase flow. Each bought item is
 * consumed at once, getProducts consumes purchases the account still holds, and each consume
 * reports under "sdk_gp.payok".
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.trivialdrive.util.IabHelper;
import com.google.android.trivialdrive.util.IabResult;
import com.google.android.trivialdrive.util.Inventory;
import com.google.android.trivialdrive.util.Purchase;

import org.json.JSONObject;

public class JGooglePlay implements pf_interface{
    /**
     * RC_SIGN_IN is matched in onActivityResult to spot the sign-in answer. REQUEST_CODE is given
     * to launchPurchaseFlow, and both values must differ for that check to stay unambiguous.
     */
    private static int RC_SIGN_IN = 10000;
    private static int REQUEST_CODE = 10001;
    /**
     * Passed unchanged to the IabHelper constructor in __initPay.
     */
    private static String base64EncodedPublicKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA59IXMbev5RAO+FiYpyOxXEy+7Mj/RvYFoKfGeDfLWrTsx1h2vftiO00lQzl/vdkk+2hMPvy0XP05ZrlUz9O1Ur2xAUiYtp21rM5HVak9pjcryn7+tAWnupBf5FFTK8NGcUCiRWwt4vUrZ/aj8ZLi0bQhdj8awTwLto4aYm5z4pz5EqG1tLjGWkWfk0GCMOL8HLIIaYFMRLy3V5v8+Cq/uSLT8NUUrYZ4h8cM5yt8apD2PiwoF1ptQcLLmun+UtpEFqH9NJl9dqEQGwxy9tCrOb1BMoGGCs9WRnw0dz5XW9juS4DLQgBZOlGUwK7ntr6IEaJ+65hW+588F0onUr7ISQIDAQAB";
    private static JGooglePlay mInstance = null;

    public static JGooglePlay getInstance(){
        if(mInstance == null){
            mInstance = new JGooglePlay();
        }
        return mInstance;
    }
    private Context context = null;

    private GoogleSignInClient mGoogleSignInClient = null;
    private IabHelper mHelper = null;
    /**
     * Becomes true only when startSetup reports success, and stays false after a failed setup.
     */
    private boolean isGooglePlaySetup = false;

    private void onCreate(Context _context) {
        this.context = _context;
        SDKWrapper.n7jlog("JGooglePlay:onCreate");
        // The sign-in client is built once here and reused by __login and __signout.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                        .build();

        mGoogleSignInClient = GoogleSignIn.getClient(_context, gso);

        // pay, getProducts and consumeProduct all call methods on the mHelper created by this
        // step.
        this.__initPay();
    }

    @Override
    public void vinit(Context _context) { //处理初始化
        this.onCreate(_context);
    }

    public static void login(String callback){
        SDKWrapper.n7jlog("JGooglePlay:login");
        JGooglePlay.getInstance().__login();
    }
    private void __login(){
         // If an account is already cached, the UI is skipped and the logined message is sent at
         // once. Otherwise the sign-in screen starts, and its answer returns through
         // onActivityResult with RC_SIGN_IN.
         GoogleSignInAccount acc = GoogleSignIn.getLastSignedInAccount(this.context);
         if(acc !=null){
             this.__Account(acc);
             return ;
         }
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        Activity activity = (Activity)this.context;
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public static void signout(String opts){
        JGooglePlay.getInstance().__signout();
    }
    private void __signout(){
        // The completion listener is empty, so nothing is reported to the script side after
        // sign-out.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener((Activity)this.context, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }
    @Override
    public void onDestroy() {
        // dispose can throw while an async billing call runs. The exception is only printed, and
        // the field is cleared either way, so the setup and consume callbacks that check for null
        // stop early.
        if(mHelper!=null){
            try {
                mHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
        this.mHelper = null;
    }

    @Override
    public void onActivityResult(Context _context,int requestCode, int resultCode, Intent data) {
        SDKWrapper.n7jlog("JGooglePlay:onActivityResult:"+requestCode+","+resultCode);
        // The Task returned from this call is always completed, no need to attach
        // a listener.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        // Every request code reaches the helper, including RC_SIGN_IN. This is how the listener
        // passed to launchPurchaseFlow gets its result.
        if(mHelper!=null) {
            mHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void __Account(GoogleSignInAccount account){
        // Sends userid,idtoken,displayName,photoUrl under "sdk_gp.logined". A missing photo
        // becomes an empty string, so four fields are still sent.
        String disname = account.getDisplayName();
        String userid = account.getId();
        String idtoken = account.getIdToken();
        // 没有头像的账号 getPhotoUrl() 为 null
        String photoUri = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
        SDKWrapper.n7jlog("google play:" + userid + "-" + disname + "-" + photoUri);

        //账号信息
        SDKWrapper.n7calltojs("sdk_gp.logined",userid+","+idtoken+","+disname+","+photoUri);
    }
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask)  {
        try {
            // getResult rethrows a failed sign-in as ApiException. Its status code and readable
            // name go to "sdk_gp.onerror" as code,name.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            this.__Account(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            String errmsg = GoogleSignInStatusCodes.getStatusCodeString( e.getStatusCode());
            SDKWrapper.n7jlog("signInResult:failed code=" + e.getStatusCode()+","+errmsg );
            SDKWrapper.n7calltojs("sdk_gp.onerror",e.getStatusCode()+","+errmsg);
        }
    }
    public void __initPay(){
        this.mHelper = new IabHelper(this.context,base64EncodedPublicKey);
        this.mHelper.enableDebugLogging(true);
        this.mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // On a failed setup only a log line is written, and no message reaches the script
                // side.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    SDKWrapper.n7jlog("PayMethodActivity:Problem setting up In-app Billing:"+result);
                    return  ;
                }
                JGooglePlay.this.isGooglePlaySetup = true;
                // If onDestroy ran before setup finished, the helper is already cleared, so the
                // callback stops here.
                if(JGooglePlay.this.mHelper==null){
                    return;
                }
                // Hooray, IAB is fully set up!

            }
        });
    }
    /**
     * Expects JSON with string fields "cPoint" (the SKU) and "attach" (a payload that comes back
     * on success). For example, {"cPoint":"coin_1","attach":"order42"} buys coin_1 with payload
     * order42. Bad JSON or a missing field is only logged, so the script side gets no reply.
     */
    public static void pay(String json){
        try {
            JSONObject obj = new JSONObject(json);
            String itemId = obj.getString("cPoint");
            String key = obj.getString("attach");

            getInstance().buyProduct(itemId,key);
        }catch (Exception e){
            SDKWrapper.n7jlog("PayMethodActivity:pay:json:ERROR:"+e.getMessage());
        }
    }
    private void buyProduct(final String SKU, final String developerKV) {
        try {
            SDKWrapper.n7jlog("PayMethodActivity:buyProduct:"+SKU+","+developerKV);
            // The purchase result arrives through onActivityResult, which forwards it to mHelper.
            // If another async helper call is still running, IabAsyncInProgressException is
            // thrown; it is logged and nothing is sent to the script side.
            this.mHelper.launchPurchaseFlow((Activity)this.context, SKU, REQUEST_CODE,
                    new IabHelper.OnIabPurchaseFinishedListener() {
                        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                            if (result.isFailure()) {
                                SDKWrapper.n7jlog("PayMethodActivity:Error purchasing:"+result);
                                return;
                            }
                            SDKWrapper.n7jlog("Purchase successful");
                            // Only a purchase whose SKU matches the requested one is consumed
                            // right away, which makes the item buyable again.
                            if (purchase.getSku().equals(SKU)) {
                                SDKWrapper.n7jlog("Purchase is gas. Starting gas consumption.");
                                JGooglePlay.this.consumeProduct(purchase,false);
                            }
                        }}, developerKV);

        } catch (IabHelper.IabAsyncInProgressException e) {
            SDKWrapper.n7jlog("pay:exception:"+e.getMessage());
        }
    }
    public static void getProducts(){
        JGooglePlay.getInstance().__products();
    }
    private void __products(){
        try {
            // Consumes every purchase the account still owns, for example one left over from an
            // interrupted flow. Each of those is reported through "sdk_gp.payok" and freed so it
            // can be bought again.
            this.mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                    if (result.isFailure()) {
                        SDKWrapper.n7jlog("PayMethodActivity:query:failed:"+result);
                        return;
                    }
                    for (Purchase purchase : inventory.getAllPurchases()) {
                        JGooglePlay.this.consumeProduct(purchase,true);
                    }
                }
            });
        } catch (IabHelper.IabAsyncInProgressException e) {
            SDKWrapper.n7jlog("query exception " + e.getMessage());
        }
    }

    /**
     * queryPurchase is true when called from the inventory query and false right after a fresh
     * purchase. A success sends the same message in both cases, and the flag only changes whether
     * the extra log line is written.
     */
    private void consumeProduct(final Purchase purchase, final boolean queryPurchase) {
        try {
            this.mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    // A cleared helper means onDestroy already ran, so the result is dropped
                    // without any message.
                    if(JGooglePlay.this.mHelper==null){
                        return;
                    }
                    if (result.isSuccess() ) {
                        // The success payload is 0,sku,token,orderId,developerPayload. For the pay
                        // example above it reads 0,coin_1,<token>,<orderId>,order42.
                        String args = "0,"+purchase.getSku()+","+purchase.getToken()+","+purchase.getOrderId()+","+purchase.getDeveloperPayload();
                        SDKWrapper.n7jlog("PayMethodActivity:Problem setting up In-app Billing:"+purchase.getSku()+","+purchase.getOrderId());
                        SDKWrapper.n7calltojs("sdk_gp.payok",args);
                        if(queryPurchase==false){
                            SDKWrapper.n7jlog("处理内购中断的情况, 仅仅只是消费掉上一次未正常完成的商品");
                            return;
                        }
                    } else {
                        // handle error
                        SDKWrapper.n7calltojs("sdk_gp.payok","-1");
                        // A failed consume sends only "-1" under "sdk_gp.payok", with no SKU
                        // attached.
                        SDKWrapper.n7jlog("billing fail!");
                    }
                }
            });
        } catch (IabHelper.IabAsyncInProgressException e) {
            SDKWrapper.n7jlog("billing exception " + e.getMessage());
        }
    }
}
