/*
 * Reads a camera's identifier, name, error text and image bytes from a SOAP reply. Each property
 * is checked by hand for a non-null SoapPrimitive.
 */
package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import java.io.Serializable;

import app.util3.CodecUtil;

public class WebcamDetails implements Serializable {
  
  public WebcamDetails(SoapObject item) {
    if (item == null)
      throw new RuntimeException("Invalid item received as webcam details.");

    if (item.hasProperty("Identifier")) {
      Object obj = item.getProperty("Identifier");
      if (obj != null && obj instanceof SoapPrimitive)
        Identifier = obj.toString();
    }
    if (item.hasProperty("Name")) {
      Object obj = item.getProperty("Name");
      if (obj != null && obj instanceof SoapPrimitive)
        Name = obj.toString();
    }
    if (item.hasProperty("Error")) {
      Object obj = item.getProperty("Error");
      if (obj != null && obj instanceof SoapPrimitive)
        Error = obj.toString();
    }
    if (item.hasProperty("Image")) {
      Object obj = item.getProperty("Image");
      if (obj != null && obj instanceof SoapPrimitive) {
        // Any decoding failure is swallowed and leaves Image null, so a bad image does not stop
        // the other fields from being kept.
        try {
          Image = CodecUtil.decode(0, obj.toString());
        } catch (Exception e) {
        }
      }
    }
  }
  
  private static final long serialVersionUID = 6473378256882479803L;
  /**
   * Identifier, Name and Error are package-private, so only code in this package can read them.
   */
  String Identifier;
  String Name;
  String Error;
  public byte[] Image;
}
