/*
 * Loads a native ad (type 4 unless a nonzero override is given) and hands it to an attached
 * NativeAdsContainer. load builds the loader step by step. Its native listener stores the ad and
 * calls notifyLoaded(true) directly, then fills the container at once if one is attached. A failed
 * load or destroyAd removes the container's views and discards the ad. finish returns the
 * container to the pool.
 */
package ad.agent;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import c.b.b.a.a.z.a.a3;
import c.b.b.a.a.z.a.k0;
import c.b.b.a.a.z.a.p3;
import c.b.b.a.a.z.a.r;
import c.b.b.a.a.z.a.r3;
import c.b.b.a.a.z.a.t;
import c.b.b.a.a.z.a.z2;
import c.b.b.a.a.z.a.z3;
import c.b.b.a.e.m.o;
import c.b.b.a.h.a.kx;
import c.b.b.a.h.a.w80;
import c.b.b.a.h.a.wf0;
import c.b.b.a.h.a.y50;

import com.ijoysoft.adv.NativeAdsContainer;

import com.app.ads.AdManager;
import app.ads.state.AdState;
import app.util.Logger;

 public class NativeAdAgent extends BaseAdAgent{
 
  public  c.b.b.a.a.e adLoader;
  public  NativeAdsContainer adsContainer;
  public  c.b.b.a.a.c0.b_2 nativeAd;
  
  /**
   * 0 means use the default type 4.
   */
  public  final int adTypeOverride;
  
  public NativeAdAgent(Context context,String groupName,int adType,String admobId,int admobIdIndex,int adPriority){
   super(context,groupName,admobId,admobIdIndex,adPriority);
   adTypeOverride=adType;
  }

  @Override
  public int getAdType(){
   if(adTypeOverride!=0){
    return adTypeOverride;
   }else{
    return 4;
   }
  }
  
  public void load(String adUnitId){
   Context ctx=context;
   o.h(ctx,"context cannot be null");
   r clientApi=t.f.b;
   y50 adapterCreator=new y50();
   c.b.b.a.a.z.a.l builderTask=new c.b.b.a.a.z.a.l(clientApi,ctx,adUnitId,adapterCreator);
   k0 builder=(k0)builderTask.d(ctx,false);
   c.b.b.a.a.c0.b_2.c_2 listener=new c.b.b.a.a.c0.b_2.c_2(){
   
    @Override
    public  void a(c.b.b.a.a.c0.b_2 nativeAd){
     NativeAdAgent.this.nativeAd=nativeAd;
     // Success goes to notifyLoaded directly rather than through adListener.e. The null activity
     // passed to show is fine because showAd only uses the container.
     notifyLoaded(true);
     if(adsContainer!=null){
      show(null);
     }
    }
    
   };
   // Each builder step catches RemoteException and logs it, so a failed step still lets the loader
   // be built.
   try{
    builder.o1(new w80(listener));
   }catch(RemoteException e){
    wf0.h("Failed to add google native ad listener",e);
   }
   c.b.b.a.a.t.a_2 optionsBuilder = new c.b.b.a.a.t.a_2();
   optionsBuilder.a=false;
  
   c.b.b.a.a.t options = new c.b.b.a.a.t(optionsBuilder);
   try{
    builder.P0(new kx(4,false,-1,false,1,new p3(options),false,0));
   }catch(RemoteException e){
    wf0.h("Failed to specify native ad options",e);
   }
   try{
    // adListener is registered here, so the failure and open/close events still reach the shared
    // state transitions.
    builder.T0(new r3(adListener));
   }catch(RemoteException e){
    wf0.h("Failed to set AdListener.",e);
   }
   z3 converter=z3.a;
   try{
    adLoader=new c.b.b.a.a.e(ctx,builder.a(),converter);
   }catch(RemoteException e2){
    wf0.e("Failed to build AdLoader.",e2);
    // If building fails, a fallback loader is created, so adLoader is not null when the request is
    // sent below.
    adLoader=new c.b.b.a.a.e(ctx,new z2(new a3()),converter);
   }
   adLoader.a(AdState.buildRequest());
   if(Logger.debug){
    Log.v("NativeAdAgent", "loadAdByOrder:"+toString());
   }
  }
 
  @Override
  public  void notifyLoaded(boolean succeed){
   super.notifyLoaded(succeed);
   // A failed load clears the container and ad the same way destroyAd does.
   if(!succeed){
    if(adsContainer!=null){
     adsContainer.removeAllViews();
     adsContainer=null;
    }
    if(nativeAd!=null){
     nativeAd.a();
     nativeAd=null;
    }
   }
  }
  
  public  void destroyAd(){
   if(adsContainer!=null){
    adsContainer.removeAllViews();
    adsContainer=null;
   }
   if(nativeAd!=null){
    nativeAd.a();
    nativeAd=null;
   }
  }
  
  public  boolean showAd(Activity activity){
   if(adsContainer==null || nativeAd==null){
    if(Logger.debug){
     Log.v("NativeAdAgent", "showAd failed!");
    }
    return false;
   }else{
    if(Logger.debug){
     Log.v("NativeAdAgent", "showAd succeed!");
    }
    adsContainer.setAd(nativeAd);
    return true;
   }
  }
  
  public void finish(){
   if(adsContainer!=null){
    // The container's own group and autoRefresh flag are passed on. With no container, finish does
    // nothing and the agent is not released.
    AdManager.getInstance().pool.recycle(adsContainer.groupName, false,adsContainer.autoRefresh,adsContainer);
   }
  }
 }
