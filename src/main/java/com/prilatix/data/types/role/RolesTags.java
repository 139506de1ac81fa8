/*
 * Pairs an optional Roles block and an optional Tags block read from one SOAP object; each part is
 * built only when its child element is found.
 */
package com.prilatix.data.types.role;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.tag.Tags;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class RolesTags implements Serializable {
    private static final long serialVersionUID = -6639037905357620008L;

    private Roles roles = null;
    private Tags tags = null;

    public RolesTags(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as roles/tags");
        }
        // If getSoapObject returns null for Roles or Tags, the matching field stays null, so
        // callers of getRoles and getTags must check for null.
        SoapObject rolesObject = KSoapUtil.getSoapObject(item, "Roles");
        if (rolesObject != null) {
            roles = new Roles(rolesObject);
        }

        SoapObject tagsObject = KSoapUtil.getSoapObject(item, "Tags");
        if (tagsObject != null) {
            tags = new Tags(tagsObject);
        }
    }

    public Roles getRoles() {
        return roles;
    }

    public Tags getTags() {
        return tags;
    }

    public void setRoles(Roles roles) {
        this.roles = roles;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }
}
