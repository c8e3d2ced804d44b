/*
 * Shows an app-open ad when the user returns after being away long enough, and drops stale loaded
 * ads from the pool. Pause, stop and create record lastBackgroundTime. onActivityStarted measures
 * the gap since then and records the start time again at its end. A start that directly follows
 * onActivityCreated is skipped through skipNextStart, so a newly created activity does not count
 * as a return. Destroy dismisses the static progress and rate dialogs tied to the dying activity.
 */
package ad.agent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.app.ads.AdManager;
import app.ui.dialog.AdRateDialog;
import app.ui.dialog.ProgressDialog;
import com.app.ads.pool.AdPool;
import com.app.ads.pool.AdSlot;
import ad.prefs.AdPrefs;
import app.ads.shower.LimitShower;
import app.ads.state.AdState;
import app.ads.state.NoExitGate;
import app.ads.state.NullAdConfig;
import app.gift.ui.GiftDialog;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Map;

 public  class AdLifecycleObserver implements Application.ActivityLifecycleCallbacks{
  
  /**
   * Set by onActivityCreated and cleared by the next onActivityStarted, which then skips both the
   * ad logic and the expiry scan.
   */
  public  boolean skipNextStart;
  /**
   * Elapsed-realtime milliseconds of the last create, pause, stop or start; the start handler
   * subtracts it to get the time away.
   */
  public  long lastBackgroundTime;

  @Override
  public  void onActivityCreated(Activity activity, Bundle savedInstanceState){
   lastBackgroundTime=SystemClock.elapsedRealtime();
   skipNextStart=true;
  }

  @Override
  public  void onActivityDestroyed(Activity activity){
   try{
    Dialog progressDialog=ProgressDialog.current;
    // Only a dialog whose base context is this activity is dismissed, and the static reference is
    // cleared. A dialog context that is not a ContextWrapper makes the cast throw, and the catch
    // logs it.
    if(progressDialog!=null && ((ContextWrapper) progressDialog.getContext()).getBaseContext()==activity){
     ProgressDialog.current.dismiss();
     ProgressDialog.current=null;
    }
   }catch(Exception e){
    Logger.logError("CustomProgressDialog",e);
   }
   try{
    AdRateDialog rateDialog=AdRateDialog.current;
    if(rateDialog!=null && rateDialog.activity==activity){
     rateDialog.dismiss();
     AdRateDialog.current=null;
    }
   }catch(Exception e){
    Logger.logError("RateDialog",e);
   }
  }

  @Override
  public  void onActivityPaused(Activity activity){
           lastBackgroundTime=SystemClock.elapsedRealtime();
  }

  @Override
  public  void onActivityResumed(Activity activity){
   AdState.cancelTimer();
  }

  @Override
  public  void onActivitySaveInstanceState(Activity activity, Bundle outState){
  }

  @Override 
  public  void onActivityStarted(Activity activity){
   long now=SystemClock.elapsedRealtime();
   if(skipNextStart){
    skipNextStart=false;
   }else{
    long elapsed=now-lastBackgroundTime;
    // AppOpenAdAgent.showAd sets adsPaused while its ad is up, so starts seen during that time do
    // not trigger another app-open ad.
    if(!AdState.adsPaused){
     boolean giftShowing;
     try{
      Dialog giftDialog=GiftDialog.current;
      giftShowing=giftDialog!=null && giftDialog.isShowing();
     }catch(Exception e){
      giftShowing=false;
     }
     if(!giftShowing){
      long delay=AdState.maxDelay;
      // A maxDelay of -1 lets the ad through whatever the time away.
      boolean withinMinDelay=delay==-1;
      SharedPreferences preferences=AdPrefs.getPreferences().getPreferences();
      int minInterval=preferences!=null?preferences.getInt("reopen_dialog_interval",40000):40000;
      // Example: maxDelay 30000, interval 40000, away 45000 ms: 45000 >= max(30000, 40000), so
      // true; away 35000 ms gives false.
      boolean withinMinInterval=elapsed>= Math.max(delay,minInterval);
      boolean appOpened=false;
        if(withinMinDelay || withinMinInterval){
     	if(AdState.exitGate==null){
      	 AdState.exitGate=new NoExitGate();
     	}
     	if(AdState.exitGate.canShow(activity)){
      		if(AdManager.getInstance().isEnabled("ADMOB_APP_OPEN")){
       			LimitShower.intervalCount=0;
       			BaseAdAgent agent = AdManager.getInstance().pool.getAd("ADMOB_APP_OPEN");
       				if(agent != null){
        				agent.show(activity);
       				}
       				// Set even when the pool returns no agent, so the NullAdConfig step below is
       				// skipped in that case too.
       				appOpened=true;
      			}else{
       				// When the unit is not enabled, nothing is shown on this start and a load is
       				// requested instead.
       				AdManager.getInstance().loadAd("ADMOB_APP_OPEN"); 
		}
    	}
   }
  
      // the reopen config is created lazily
      if(!appOpened && withinMinInterval){
       if(AdState.adConfig==null){
         AdState.adConfig=new NullAdConfig();
       }
      }
     }
    }
  
  // Runs after more than a minute away, even when adsPaused is set or a gift dialog is showing.
  if(elapsed>60000){
   AdPool pool=AdManager.getInstance().pool;
   ArrayList<String> expiredGroups=new ArrayList<>();
   for(Map.Entry<String,AdSlot> entry:pool.slots.entrySet()){
    AdSlot slot=entry.getValue();
    long checkTime=SystemClock.elapsedRealtime();
    boolean expired=false;
    for(int index=0;index<slot.ads.length;index++){
     BaseAdAgent ad=slot.ads[index];
     // loaded ads older than one hour are dropped
     if(ad!=null && ad.getState()==2 && checkTime-ad.loadedTime>3600000L){
      slot.ads[index]=null;
      expired=true;
     }
    }
    // Each group is reloaded once after the scan, however many of its slots were cleared.
    if(expired){
     expiredGroups.add(entry.getKey());
    }
   }
   if(Logger.debug){
    Log.e("AdmobAdPool","reloadExpiredAds :"+expiredGroups);
   }
   for(String group:expiredGroups){
    pool.reload(group);
   }
  }
 }
 // Also runs on skipped starts, so the next gap is counted from this start.
 lastBackgroundTime=now;
  }

  @Override
  public  void onActivityStopped(Activity activity){
   lastBackgroundTime=SystemClock.elapsedRealtime();
  }
 }
