/*
 * Abstract agent base whose subclasses must report an int size through getAdSize.
 */
package ad.agent;

import android.content.Context;

 public  abstract class SizedAdAgent extends BaseAdAgent{
  
   public SizedAdAgent(Context context,String groupName,String admobId,int admobIdIndex,int adPriority){
   super(context,groupName,admobId,admobIdIndex,adPriority);
  }

  public abstract int getAdSize();
 }
