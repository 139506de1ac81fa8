/*
 * Holds one security product's status read from a SOAP object. The constructor reads the string
 * id, name, type and status, plus the warning and firewall flags, each looked up once by its
 * element name through KSoapUtil. Plain getters and setters then expose them.
 */
package com.prilatix.data.types.security;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class SecurityItem implements Serializable {
	private static final long serialVersionUID = 7191885471645648155L;

	private String id;
	private String name;
	private String type;
	private String status;
	private boolean isWarning;
	private boolean canEditFirewall;
	private boolean isFirewallEnabled;

	/**
	 * Throws on a null item. Otherwise every field is filled here once, and later changes come
	 * only through the setters, which do no checks.
	 */
	public SecurityItem(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as security item");
		}

		id = KSoapUtil.getString(item, "Id");
		name = KSoapUtil.getString(item, "Name");
		type = KSoapUtil.getString(item, "Type");
		status = KSoapUtil.getString(item, "Status");
		isWarning = KSoapUtil.getBoolean(item, "IsWarning");
		canEditFirewall = KSoapUtil.getBoolean(item, "CanEditFirewall");
		isFirewallEnabled = KSoapUtil.getBoolean(item, "IsFirewallEnabled");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	/**
	 * This flag and isFirewallEnabled are read from separate elements and set through separate
	 * setters. Nothing here keeps one in step with the other.
	 */
	public boolean isCanEditFirewall() {
		return canEditFirewall;
	}

	public boolean isFirewallEnabled() {
		return isFirewallEnabled;
	}

	/**
	 * The getter has the same name as the field and matches the IsWarning element it was read
	 * from.
	 */
	public boolean isWarning() {
		return isWarning;
	}

	public void setCanEditFirewall(boolean canEditFirewall) {
		this.canEditFirewall = canEditFirewall;
	}

	public void setFirewallEnabled(boolean isFirewallEnabled) {
		this.isFirewallEnabled = isFirewallEnabled;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWarning(boolean isWarning) {
		this.isWarning = isWarning;
	}
}
