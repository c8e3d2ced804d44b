/*
 * Single yes/no check, canShow, made against an activity.
 */
package ad.agent;

import android.app.Activity;

 public  interface ShowGuard{  
  boolean canShow(Activity activity);
 }
