/*
 * Banner variant of ad type 3 that always requests the fixed size g.m, ignoring the width-based
 * banner sizing. On finish it returns its RectangleAdsContainer to the pool through recycle
 * instead of loading the next banner.
 */
package ad.agent;

import android.content.Context;

import com.app.ads.AdManager;
import app.ads.RectangleAdsContainer;

 public class MediumRectAdAgent extends BannerAdAgent{
 
  public MediumRectAdAgent(Context context,String groupName,String admobId,int admobIdIndex,int adPriority){
   super(context,groupName,admobId,admobIdIndex,adPriority);
  }

  @Override
  public  int getAdType(){
   return 3;
  }
  
  @Override
  public c.b.b.a.a.g getAdSize(){
   return c.b.b.a.a.g.m;
  }
  
  @Override
  public void finish(){
   if(bannerContainer instanceof RectangleAdsContainer){
    RectangleAdsContainer container = (RectangleAdsContainer) bannerContainer;
    AdManager.getInstance().pool.recycle(container.groupName, false, false, container);
   }
  }
 
 }
