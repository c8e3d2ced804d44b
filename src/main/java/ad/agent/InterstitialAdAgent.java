/*
 * Loads a full-screen interstitial (ad type 2) and shows it over an activity. The load callback
 * stores the ad and reports through adListener. showAd installs a callback that maps the show's
 * outcomes onto notifyClosed and notifyOpened. It also counts each show in AdState.openCount.
 */
package ad.agent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.ads.state.AdState;
import app.util.Logger;

 public class InterstitialAdAgent extends BaseAdAgent{
 
  public  c.b.b.a.a.a0.a_2 interstitialAd;
  
  @Override
  public int getAdType(){
   return 2;
  }
  
  @Override
  public void load(String adUnitId){
   c.b.b.a.a.a0.a_2.b(context, adUnitId, AdState.buildRequest(),
    new c.b.b.a.a.a0.b_2(){
     
     @Override
     public void b(Object obj){
      interstitialAd = (c.b.b.a.a.a0.a_2) obj;
      adListener.e();
     }
     
     @Override
     public void a(c.b.b.a.a.m error){
      adListener.c(error);
     }
    });
   if(Logger.debug){
    Log.v("InterstitalAdAgent","loadAdByOrder:"+toString());
   }
  }
  
  @Override
  public  void destroyAd(){
   if(interstitialAd != null){
    // Calls c with null, the same method showAd uses to install its callback.
    interstitialAd.c(null);
    interstitialAd = null;
   }
  }
  
  @Override
  public  boolean showAd(Activity activity){
   if(interstitialAd!=null && activity != null){
    interstitialAd.c(new c.b.b.a.a.l(){
    
     @Override
     public void b(c.b.b.a.a.a_2 adError){
      adListener.b();
     }
     
     @Override
     public  void a(){
      adListener.b();
     }

     @Override
     public  void c(){
      adListener.f();
     }
     
    });
    interstitialAd.e(activity);
    // Counted when the show is started, before any open or close callback arrives.
    AdState.openCount++;
    return true;
   }else{
    return false;
   }
  }
 
  public InterstitialAdAgent(Context context,String name,String admobId,int admobIdIndex,int adPriority){
   super(context,name,admobId,admobIdIndex,adPriority);
  }
  
 }
