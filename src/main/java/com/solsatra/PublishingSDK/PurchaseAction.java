/*
 * Gives each purchase action a fixed integer code; PublishingSDK.SendPurchaseEvent sends toInt's
 * value to the native side, and fromInt maps a code back to its action.
 */
package com.solsatra.PublishingSDK;

public enum PurchaseAction
{
  NEW_PURCHASE(124735),
  REDEEM(243271),
  RENEW_SUBSCRIPTION(247246),
  RESTORE(124736),
  SUBSCRIBE(240959);
  
  private final int Value;
  
 private PurchaseAction(int value)
  {
    this.Value = value;
  }
  
  public int toInt ()
  {
    return this.Value;
  }
  
  public static PurchaseAction fromInt(int i)
  {
    PurchaseAction purchaseAction;
        
    switch (i)
    {
      case 124735:
        purchaseAction = PurchaseAction.NEW_PURCHASE;
        break;
	case 243271:
        purchaseAction = PurchaseAction.REDEEM;
        break;
      case 247246:
        purchaseAction = PurchaseAction.RENEW_SUBSCRIPTION;
        break;
      case 124736:
        purchaseAction = PurchaseAction.RESTORE;
        break;
      case 240959:
        purchaseAction = PurchaseAction.SUBSCRIBE;
        break;
      // Any code not listed, such as 0, maps to RESTORE, so fromInt never returns null and
      // round-trips only the five listed codes.
      default:
        purchaseAction = PurchaseAction.RESTORE;
        break;
    }
    
    return purchaseAction;
  }
}
