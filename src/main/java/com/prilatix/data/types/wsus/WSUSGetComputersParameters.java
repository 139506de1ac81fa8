/*
 * Request parameters that ksoap2 serializes through KvmSerializable. getPropertyCount reports two
 * slots. For each index, getPropertyInfo takes the name and type from the two private switches,
 * and getProperty supplies the value, so index 0 means "Filter" and index 1 means "LastId" in all
 * three places. Any index other than 0 or 1 gives null for name, type and value.
 */
package com.prilatix.data.types.wsus;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.Hashtable;

public class WSUSGetComputersParameters implements KvmSerializable, Serializable {

    private static final long serialVersionUID = -4856283091171131449L;

    private WSUSUpdateStatusFilter filter;
    private String lastId;
    
    /**
     * Both slots are declared as String, because the filter enum is sent as its toString text
     * rather than as an enum object.
     */
    private Class getPropertyClass(int i) {
        switch ( i ) {
        case 0:
        case 1:
            return String.class;
        }
        
        return null;
    }
    
    private String getPropertyName(int i) {
        switch ( i ) {
        case 0:
            return "Filter";
        case 1:
            return "LastId";
        }
        
        return null;
    }
    
	public WSUSUpdateStatusFilter getFilter() {
        return filter;
    }

	public String getLastId() {
        return lastId;
    }

    @Override
    public Object getProperty(int i) {
        switch ( i ) {
        case 0:
            // A null filter stays null instead of being converted. Otherwise the value is
            // filter.toString(), which matches the String type declared for index 0.
            return filter == null ? null : filter.toString();
        case 1:
            return lastId;
        }
        
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        propertyInfo.name = getPropertyName(i);
        propertyInfo.type = getPropertyClass(i);
    }
    
    public void setFilter(WSUSUpdateStatusFilter filter) {
        this.filter = filter;
    }
    
    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    @Override
    public void setProperty(int i, Object obj) {
    }
}
