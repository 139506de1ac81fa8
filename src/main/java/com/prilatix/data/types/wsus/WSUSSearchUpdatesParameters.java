/*
 * Update search parameters that ksoap2 serializes through KvmSerializable. There are two slots:
 * index 0 is "Preset" and index 1 is "SearchText". getPropertyInfo combines the two private
 * switches, and getProperty supplies the matching value, so all three switches must keep the same
 * index order. Indices outside 0 and 1 give null for name, type and value.
 */
package com.prilatix.data.types.wsus;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.Hashtable;

public class WSUSSearchUpdatesParameters implements KvmSerializable, Serializable {

	private static final long serialVersionUID = -6384308942117577273L;

    private WSUSUpdatePreset preset;
    private String searchText;
	
    /**
     * Both slots are declared String, because the preset enum is converted to text before it is
     * sent.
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
            return "Preset";
        case 1:
            return "SearchText";
        }
        
        return null;
    }
    
    public WSUSUpdatePreset getPreset() {
        return preset;
    }

    @Override
    public Object getProperty(int i) {
        switch ( i ) {
        case 0:
            // A null preset is passed on as null. Otherwise the value is preset.toString(),
            // matching the String type declared for index 0.
            return preset == null ? null : preset.toString();
        case 1:
            return searchText;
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

    public String getSearchText() {
        return searchText;
    }
    
    public void setPreset(WSUSUpdatePreset preset) {
        this.preset = preset;
    }
    
    @Override
    public void setProperty(int i, Object obj) {
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
