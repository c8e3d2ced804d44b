/*
 * Callbacks that BaseAdAgent fires as an agent's state moves forward.
 */
package ad.agent;

 public  interface AdStateListener{
  void onLoaded(boolean succeed);
  void onUsed();
  void onOpened();
  void onClosed();
 }
