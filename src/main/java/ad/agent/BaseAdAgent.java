/*
 * Shared state machine for ad agents. state only moves forward: below 2 means not yet loaded, then
 * 2 loaded, 3 failed or expired, 4 used, 5 opened, 6 closed, 7 released. Each notify method and
 * release compares getState() with its target before changing anything, so repeated or late events
 * are ignored. Subclasses implement load, showAd and destroyAd and feed results into adListener,
 * which maps them onto these transitions. Closing calls finish, which by default releases the
 * agent.
 */
package ad.agent;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.ads.state.AdState;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

 public  abstract class BaseAdAgent{
 
 /**
  * Each constructor takes the current value as uniqueId and then increments it, so ids follow
  * construction order starting at 0.
  */
 public  static  int idCounter;
 
 public  final  Context context;
 
 public  final  String groupName;
 public  final  String admobId;
 public  final  int admobIdIndex;
 public  final  int adPriority;
 public  int state;
 
 public  final  List<AdStateListener> listeners;
 public  final  int uniqueId;
 public  int[] fallbackStates;
 /**
  * Set by every notifyLoaded call, success or not; AdLifecycleObserver drops loaded ads once this
  * is over an hour old.
  */
 public  long loadedTime;
 
  public BaseAdAgent(Context context,String groupName,String admobId,int admobIdIndex,int adPriority){
  
  this.context=context;
  this.groupName=groupName;
  this.admobId=admobId;
  this.admobIdIndex=admobIdIndex;
  this.adPriority=adPriority;
  listeners = new ArrayList<AdStateListener>();
  uniqueId = idCounter;
  idCounter++;
 }

  /**
   * A listener already in the list is ignored. A new one gets the current state replayed: 2 gives
   * onLoaded(true), 3 gives onLoaded(false), and 4, 5 and 6 give onUsed, onOpened and onClosed.
   * States 0, 1 and 7 give nothing. Example: joining an opened agent yields only onOpened.
   */
  public void addListener(final AdStateListener listener){
   if(listeners.contains(listener)){
    return;
   }
   listeners.add(listener);
   if(listener != null){
   	boolean available = false;
   	if(getState() == 2){
   	 available = true;
   	}else if(getState() == 3){
   	 available = false;
   	}else if(getState() == 4){
   	 listener.onUsed();
   	 return;
   	}else if(getState() == 5){
   	 listener.onOpened();
   	 return;
   	}else if(getState() == 6){
   	 listener.onClosed();
   	 return;
   	}else{
   	 return;
   	}
    listener.onLoaded(available);
   }
  
 }
 
 /**
  * b leads to notifyClosed, c(error) to notifyLoaded(false), e to notifyLoaded(true) and f to
  * notifyOpened.
  */
 public  final c.b.b.a.a.c_2 adListener=new c.b.b.a.a.c_2(){

  @Override 
  public  void b(){
   notifyClosed();
  }

  @Override
  public  void c(c.b.b.a.a.m error){
   if(Logger.debug){
    Log.i("BaseAd", BaseAdAgent.this.toString()+"加载失败: "+error.toString());
   }
   notifyLoaded(false);
  }

  @Override
  public  void e(){
   notifyLoaded(true);
  }

  @Override
  public  void f(){
   notifyOpened();
  }

 };
 
 public  abstract int getAdType();
 public  abstract void load(String adUnitId);
 
 public int getState(){
  return state;
 }
 
 public void setState(int newState){
  state = newState;
 }
 
 public void finish(){
  release();
 }
 
 public  abstract void destroyAd();
 
 public  abstract boolean showAd(Activity activity);

 public final void show(Activity activity){
  if(Logger.debug){
   Log.v("BaseAd", toString()+" show");
  }
  // Only loaded ads are shown, and notifyUsed runs only when showAd reports success.
  if(getState() == 2){
   if(showAd(activity)){
    notifyUsed();
   }
  }
 }
 
 public void notifyLoaded(boolean succeed){
  loadedTime = SystemClock.elapsedRealtime();
  if(getState() < 2){
   setState(succeed?2:3);
   if(Logger.debug){
    Log.i("BaseAd", toString()+" notifyLoaded succeed:"+succeed);
   }
  }else{
   // A second load result after the first leaves the state alone and reports false to every
   // listener.
   succeed = false;
  }
  for(AdStateListener a : listeners){
   if(a!=null){
    a.onLoaded(succeed);
   }
  }
 }
 
 private  void notifyUsed(){
  if(Logger.debug){
   Log.v("BaseAd", toString()+" notifyUsed");
  }
  if(getState() < 4){
   setState(4);
   for(AdStateListener a:listeners){
    if(a!=null){
     a.onUsed();
    }
   }
  }
 }
 
 private  void notifyOpened(){
  if(Logger.debug){
   Log.v("BaseAd", toString()+" notifyOpened");
  }
  if(getState() < 5){
   // Counts are kept per ad type: an interstitial's second opening stores 2 under key 2.
   int showCount = AdState.showCounts.get(getAdType(), 0) + 1;
   AdState.showCounts.put(getAdType(), showCount);
   setState(5);
   for(AdStateListener a:listeners){
    if(a!=null){
     a.onOpened();
    }
   }
  }
 }
 
 private  void notifyClosed(){
  if(Logger.debug){
   Log.v("BaseAd", toString()+" notifyClosed");
  }
  if(getState() < 6){
   setState(6);
   for(AdStateListener a:listeners){
    if(a!=null){
     a.onClosed();
    }
   }
   // Subclasses override finish to recycle or refill their container instead of releasing.
   finish();
  }
 }
 
 public  final void release(){
  if(Logger.debug){
   Log.v("BaseAd", toString()+" release");
  }
  if(getState() < 7){
   setState(7);
   // Listeners are cleared before destroyAd, so no further callbacks reach them after release.
   listeners.clear();
   destroyAd();
  }
 }
 
 @Override
 public  String toString(){
  return "BaseAd{" +
		"mGroupName='" + groupName + '\'' +
		", mAdmobId='" + admobId + '\'' +
		", mAdmobIdIndex=" + admobIdIndex +
		", mState=" + state +
		", mId=" + uniqueId +
		'}';
 }
}
