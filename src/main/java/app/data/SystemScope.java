/*
 * Serializable value holding a system scope's id, source type, name and validity flag. It is built
 * either directly or from a SOAP response item, with Gson field names fixed by annotations.
 */
package app.data;

import com.prilatix.data.types.KSoapUtil;

import com.google.gson.annotations.SerializedName;
import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Locale;

public class SystemScope implements Serializable
{
	public SystemScope(String id, DataSourceType dataSourceType, String name, boolean isValid) {
		this.id = id;
		this.dataSourceType = dataSourceType;
		this.name = name;
		this.isValid = isValid;
	}

	public SystemScope(SoapObject item)
	{
		// A null item is rejected with a RuntimeException rather than leaving fields unset.
		if(item != null)
		{
			this.id = KSoapUtil.getString(item, "Id");
			// The "Type" text is upper-cased with Locale.ROOT, so "Site" maps to SITE. A value
			// matching no constant makes valueOf throw IllegalArgumentException.
			this.dataSourceType = DataSourceType.valueOf(KSoapUtil.getString(item, "Type").toUpperCase(Locale.ROOT));
			this.name = KSoapUtil.getString(item, "Details");
			this.isValid = KSoapUtil.getBoolean(item, "IsValid");
		}
		else
			throw new RuntimeException("Invalid item as system scope lite");
	}

	/**
	 * Fixed id keeps serialized instances readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1712027425531074081L;

	//region Members
	@SerializedName(value = "id")
	private String id;

	@SerializedName(value = "dataSourceType")
	private DataSourceType dataSourceType;

	@SerializedName(value = "name")
	private String name;

	@SerializedName(value = "isValid")
	private boolean isValid;
	//endregion

	//region Getters, Setters
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public DataSourceType getDataSourceType() {
		return dataSourceType;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isValid(){
		return isValid;
	}

	//endregion
}
