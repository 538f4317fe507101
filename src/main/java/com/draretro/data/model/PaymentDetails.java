package com.draretro.data.model;

/**
 * The payment to verify, sent as {"payment": ...} to v4/payments/verify (see PaymentRequest). No
 * caller builds one yet, so it carries no fields.
 */
public class PaymentDetails {
}
