/*
 * Stand-in for the payment service (WeChat Pay / Alipay) the app hands a VIP order to. No payment
 * service is reachable here, so every payment ends unpaid.
 */
package com.bridario.pay;

public class PayService {
    public static final int UNPAID = 0, PAID = 1;
    /** The payment service in use; only tests put another in its place. */
    public static PayService current = new PayService();

    /** Pays the backend's order with WeChat Pay (1) or Alipay (2); answers PAID or UNPAID. */
    public int pay(String orderNo, int payType) {
        return UNPAID;
    }
}
