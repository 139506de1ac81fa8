/*
 * Represents one recent alert raised on a device: its id, time, text, severity, read flag and
 * device identifier. It is built either from explicit values or from a SOAP object. In the SOAP
 * case, the Priority text is upper-cased and mapped onto the Priority enum.
 * DeviceLastAlertsOverview creates one for each object in its Data list.
 */
package com.prilatix.data.types.deviceactivealerts;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class DeviceLastAlert implements Serializable {

  private static final long serialVersionUID = 1712027425531074081L;

  private long id;
  private Date date;
  private String details;
  private String title;
  private Priority priority;
  private boolean read;
  private String computerIdentifier;

  public DeviceLastAlert(long id, Date date, String details, String title,
      Priority priority, boolean read, String computerIdentifier) {
    this.id = id;
    this.date = date;
    this.details = details;
    this.title = title;
    this.priority = priority;
    this.read = read;
    this.computerIdentifier = computerIdentifier;
  }

  public static long getSerialVersionUID() {
    return serialVersionUID;
  }

  public String getComputerIdentifier() {
    return computerIdentifier;
  }

  public Date getDate() {
    return date;
  }

  public String getDetails() {
    return details;
  }

  public long getId() {
    return id;
  }

  public Priority getPriority() {
    return priority;
  }

  public String getTitle() {
    return title;
  }

  public boolean isRead() {
    return read;
  }

  public DeviceLastAlert(SoapObject soap) {
    if (soap == null) {
      throw new RuntimeException("Invalid item as device last alert");
    }

    this.id = KSoapUtil.getLong(soap, "Id");
    // Unlike the db types, which use getIsoDate, this date is read through KSoapUtil.getDate.
    this.date = KSoapUtil.getDate(soap, "Date");
    this.details = KSoapUtil.getString(soap, "Details");
    this.title = KSoapUtil.getString(soap, "Title");
    // Upper-casing with Locale.ROOT keeps the mapping independent of the device's default locale,
    // so "critical" becomes CRITICAL everywhere.
    String priorityText = KSoapUtil.getString(soap, "Priority").toUpperCase(Locale.ROOT);
    // "ELEVATED" is mapped explicitly because the enum constant is spelled ELAVATED and valueOf
    // would not find it. Any other text goes to valueOf, so an unknown value such as "HIGH" throws
    // IllegalArgumentException.
    this.priority = "ELEVATED".equals(priorityText) ? Priority.ELAVATED
        : Priority.valueOf(priorityText);
    this.read = KSoapUtil.getBoolean(soap, "Read");
    this.computerIdentifier = KSoapUtil.getString(soap, "ComputerIdentifier");
  }

  /**
   * Constant names are matched by valueOf against upper-cased reply text, so renaming a constant
   * changes which replies parse.
   */
  public enum Priority {
    CRITICAL, ELAVATED, NORMAL, LOW
  }
}
