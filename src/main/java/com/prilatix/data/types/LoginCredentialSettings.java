/*
 * Carries a domain, user name and password both ways. They are read from a SOAP reply through
 * KSoapUtil and written back out through ksoap2's KvmSerializable interface. The serializer asks
 * getPropertyCount for the count, then calls getPropertyInfo and getProperty for each index. The
 * index order (0 domain, 1 username, 2 password) must therefore match in both methods.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Hashtable;

public class LoginCredentialSettings implements KvmSerializable, Serializable {
  private static final long serialVersionUID = -10709556509907368L;

  public LoginCredentialSettings(SoapObject item) {
    if (item == null)
      throw new RuntimeException("Invalid item as login credential settings");
    domainName = KSoapUtil.getString(item, "DomainName");
    username = KSoapUtil.getString(item, "Username");
    password = KSoapUtil.getString(item, "Password");
  }
  
  /**
   * Lets callers build the object empty and fill it through setters before sending it.
   */
  public LoginCredentialSettings() {
  }
  
  private String domainName;
  private String password;
  private String username;

  public String getDomainName() {
    return domainName;
  }

  public String getPassword() {
    return password;
  }

  public String getUsername() {
    return username;
  }

  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setUsername(String username) {
    this.username = username;
  }
  
  @Override
  public Object getProperty(int index) {
    switch (index) {
      case 0:
        return domainName; 
      case 1:
        return username; 
      case 2:
        return password; 
    }
    // Indices outside 0 to 2 return null.
    return null;
  }

  @Override
  public int getPropertyCount() {
    return 3;
  }

  @Override
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    switch (index) {
      case 0:
        info.name = "DomainName";
        break;
      case 1:
        info.name = "Username";
        break;
      case 2:
        info.name = "Password";
        break;
    }
    // Every index, including ones outside 0 to 2, is typed as String. An out-of-range index leaves
    // info.name unset.
    info.type = new String().getClass();
  }

  @Override
  public void setProperty(int index, Object value) {
  }
}
