/*
 * Loads and shows a full-screen app-open ad, reported as ad type 6. load starts a request whose
 * LoadCallback stores the ad and reports through the inherited adListener, which drives
 * BaseAdAgent's state. getState ages the result: a request older than five minutes, or a loaded ad
 * older than four hours, reads as state 3. That stops BaseAdAgent.show from showing it. While the
 * ad is up, AdState.adsPaused stays true.
 */
package ad.agent;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.ads.state.AdState;
import app.util.Logger;

 public class AppOpenAdAgent extends BaseAdAgent{
 
  public  c.b.b.a.a.v.a_2 appOpenAd;
  /**
   * Elapsed-realtime milliseconds. requestTime is set by load and setState(1); adLoadedTime is set
   * by the load callback.
   */
  public  long requestTime,adLoadedTime;
  
  public final LoadCallback loadCallback = new LoadCallback();
  
  public AppOpenAdAgent(Context context,String groupName,String admobId,int admobIdIndex,int adPriority){
   super(context,groupName,admobId,admobIdIndex,adPriority);
  }

  @Override
  public int getState(){
   int state = this.state;
   if(state == 1){
    // Example: a request sent 360000 ms ago exceeds 300000, so it reads as 3 while the stored
    // state stays 1.
    if(( SystemClock.elapsedRealtime() - requestTime) > 300000){
     return 3;
    }
   }else if(state == 2){
    if((SystemClock.elapsedRealtime() - adLoadedTime) > 14400000){
     return 3;
    }
   }
   return state;
  }
  
  @Override
  public int getAdType(){
   return 6;
  }
  
  @Override
  public void load(String adUnitId){
   requestTime = SystemClock.elapsedRealtime();
   c.b.b.a.a.v.a_2.b(context, adUnitId, AdState.buildRequest(),1, loadCallback);
   if(Logger.debug){
    Log.v("AppOpenAdAgent", "loadAdByOrder:" + toString());
   }
  }
  
  @Override
  public void setState(int state){
   if(state == 1){
   	requestTime = SystemClock.elapsedRealtime();
   }
   this.state = state;
  }
  
  @Override
  public void destroyAd(){
   appOpenAd = null;
  }
  
  @Override
  public boolean showAd(Activity activity){
   if(appOpenAd != null && activity != null){
    // Set before the ad is shown so lifecycle starts during the show are ignored by
    // AdLifecycleObserver.
    AdState.adsPaused = true;
    appOpenAd.c(new FullScreenCallback());
    appOpenAd.d(activity);
    return true;
   }else{
   	return false;
   }
  }
 
  public  class FullScreenCallback extends c.b.b.a.a.l{
   
   @Override
   public void b(c.b.b.a.a.a_2 adError){
    // Both b and a clear adsPaused and go through adListener.b to notifyClosed; c keeps it set and
    // goes to notifyOpened.
    AdState.adsPaused = false;
    adListener.b();
   }

   @Override
   public  void a(){
    AdState.adsPaused = false;
    adListener.b();
   }

   @Override
   public  void c(){
    AdState.adsPaused = true;
    adListener.f();
   }
  }
  
  /**
   * On success b records the load time and ad, then calls adListener.e, which leads to
   * notifyLoaded(true). On failure a leads to notifyLoaded(false).
   */
  public class LoadCallback extends c.b.b.a.a.v.a_2.a_3{

   @Override
   public void b(Object admobAd){
    adLoadedTime = SystemClock.elapsedRealtime();
    appOpenAd = (c.b.b.a.a.v.a_2) admobAd;
    adListener.e();
   }

   @Override
   public void a(c.b.b.a.a.m error){
    adListener.c(error);
   }
  }
 }
