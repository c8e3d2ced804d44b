/*
 * Loads a banner (ad type 1) into an adView and places it in bannerContainer once both exist. The
 * width is fixed at construction from the top activity's screenWidthDp. getAdSize derives the
 * height from that width and the window height. A successful load shows the banner immediately if
 * a container is attached. A failed load tears it down. finish asks a BannerAdsContainer for its
 * next ad instead of releasing the agent.
 */
package ad.agent;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.BannerAdsContainer;
import app.ads.state.AdState;
import app.util.ActivityLifecycle;
import app.util.Logger;

import java.util.List;

 public class BannerAdAgent extends BaseAdAgent{
 
  /**
   * Width in dp, fixed at construction; every later getAdSize uses it.
   */
  public  final int adWidth;
  public  c.b.b.a.a.i adView;
  
  public ViewGroup bannerContainer;

  public BannerAdAgent(Context context,String groupName,String admobId,int admobIdIndex,int adPriority){
   super(context,groupName,admobId,admobIdIndex,adPriority);
   
   // prefer the top activity, fall back to the given context
   ActivityLifecycle lifecycle = ActivityLifecycle.getInstance();
   Context ctx;
   // Locked on the shared list so size and get see the same contents; the last entry is the top
   // activity.
   synchronized(lifecycle.activities){
    if(lifecycle.activities.isEmpty()){
     ctx = null;
    }else{
     List<Activity> activities = lifecycle.activities;
     ctx = activities.get(activities.size()-1);
    }
   }
   adWidth = (ctx != null ? ctx : context).getResources().getConfiguration().screenWidthDp;
  }

  @Override
  public int getAdType(){
   return 1;
  }
  
  @Override
  public void load(String adUnitId){
   adView = new c.b.b.a.a.i(context);
   adView.setAdSize(getAdSize());
   adView.setAdUnitId(adUnitId);
   adView.setAdListener(adListener);
   adView.b(AdState.buildRequest());
   if(Logger.debug){
    Log.v("BannerAdAgent", "loadAdByOrder :"+toString());
   }
  }
  
  @Override
  public  void notifyLoaded(boolean succeed){
   super.notifyLoaded(succeed);
   if(succeed){
    if(bannerContainer!=null){
     // A null activity works here because showAd only uses the container and view.
     show(null);
    }
   }else{
    destroyAd();
   }
  }
  
  /**
   * Height is chosen by width band: above 655 dp it scales 90 per 728, 633 to 655 gives 81, 527 to
   * 632 scales 60 per 468, 433 to 526 gives 68, and below that it scales 50 per 320. The result is
   * clamped to at most 15% of the window height (capped at 90) and at least 50. Example: width
   * 360, window 640 dp: the limit is min(90, 96) = 90, round(50*360/320) = 56, so the size is
   * 360x56.
   */
  public  c.b.b.a.a.g getAdSize(){
   // window length in dp, -1 when it cannot be read
   int windowLength;
   Resources resources;
   DisplayMetrics displayMetrics;
   if(context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources()) != null
     && (displayMetrics = resources.getDisplayMetrics()) != null
     && resources.getConfiguration() != null){
    windowLength = Math.round(displayMetrics.heightPixels / displayMetrics.density);
   }else{
    windowLength = -1;
   }
   c.b.b.a.a.g size;
   if(windowLength == -1){
    // Used when the window height cannot be read.
    size = c.b.b.a.a.g.q;
   }else{
    int heightLimit = Math.round(windowLength*0.15f);
    heightLimit = Math.min(90,heightLimit);
    int newHeight;
    if(adWidth > 655){
     newHeight = Math.round(90f*(adWidth/728f));
    }else if(adWidth > 632){
     newHeight = 81;
    }else if(adWidth > 526){
     newHeight = Math.round(60f*(adWidth/468f));
    }else if(adWidth > 432){
     newHeight = 68;
    }else{
     newHeight = Math.round(50f*(adWidth/320f));
    }
    int h = Math.max(Math.min(newHeight,heightLimit),50);
    size=new c.b.b.a.a.g(adWidth, h);
   }
   size.d = true;
   return size;
  }
 
  @Override
  public String toString(){
   return super.toString()+" mAdWidth: "+adWidth;
  }
  
  @Override
  public  void destroyAd(){
   if(bannerContainer != null){
    bannerContainer.removeAllViews();
    bannerContainer = null;
   }
   if(adView != null){
    // The listener is detached first so the view stops reporting into this agent's state.
    adView.setAdListener(null);
    adView.a();
    adView = null;
   }
  }
  
  @Override
  public void finish(){
   // Unlike the base finish, this does not release the agent; for any other container type nothing
   // happens.
   if(bannerContainer instanceof BannerAdsContainer){
    ((BannerAdsContainer) bannerContainer).loadNextAd();
   }
  }
 
  @Override
  public boolean showAd(Activity activity){
   // A view that already has a parent cannot be added to another ViewGroup, so a banner already
   // placed is not placed again.
   if(bannerContainer == null || adView == null || adView.getParent() != null){
    return false;
   }else{
    bannerContainer.removeAllViews();
    bannerContainer.addView(adView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
	return true;
   }
  }
 }
