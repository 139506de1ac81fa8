/*
 * Builds a serializable account snapshot from a SOAP reply by reading each named property through
 * KSoapUtil's scalar getters. All values are read once in the constructor. After that the public
 * fields are plain mutable values with no further checks.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class AccountInfo implements Serializable {
  private static final long serialVersionUID = 347416067732751403L;

  public String Username;
  public String Email;
  public String FullName;
  public String Country;
  public String Organization;
  public String MobilePhone;
  public boolean IsSubscriber;
  public boolean SubscriptionExpired;
  public Date SubscriptionExpiryDate;
  public boolean SendPushNotifications;
  public int ComputersLimit;
  public boolean SendEmailNotifications;
  public boolean SendSMSNotifications;
  public boolean IsTrialSubscription;

  public AccountInfo(SoapObject item) {
    // A null reply fails at once, but missing properties do not: absent strings stay null, absent
    // flags stay false and an absent limit stays 0.
    if (item == null) throw new RuntimeException("Invalid item as account information");
    this.Username = KSoapUtil.getString(item, "Username");
    this.Email = KSoapUtil.getString(item, "Email");
    this.FullName = KSoapUtil.getString(item, "FullName");
    this.Organization = KSoapUtil.getString(item, "Organization");
    this.MobilePhone = KSoapUtil.getString(item, "MobilePhone");
    this.Country = KSoapUtil.getString(item, "Country");
    // Boolean.valueOf is true only for "true" in any letter case, so "1" or "yes" from the service
    // read as false.
    this.IsSubscriber = KSoapUtil.getBoolean(item, "IsSubscriber");
    this.SubscriptionExpired = KSoapUtil.getBoolean(item, "SubscriptionExpired");
    // Null when the property is absent or its text does not parse, because getIsoDate turns
    // ParseException into null.
    this.SubscriptionExpiryDate = KSoapUtil.getIsoDate(item, "SubscriptionExpiryDate");
    this.SendPushNotifications = KSoapUtil.getBoolean(item, "SendPushNotifications");
    this.ComputersLimit = KSoapUtil.getInt(item, "ComputersLimit");
    this.SendEmailNotifications = KSoapUtil.getBoolean(item, "SendEmailNotifications");
    this.SendSMSNotifications = KSoapUtil.getBoolean(item, "SendSMSNotifications");
    this.IsTrialSubscription = KSoapUtil.getBoolean(item, "IsTrialSubscription");
  }
}
