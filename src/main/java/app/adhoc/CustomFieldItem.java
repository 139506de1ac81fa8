/*
 * Renders a custom field as a list row whose summary is the field's value formatted by field type.
 * A localized default marker is appended whenever the value does not come from manual entry. Under
 * the DefaultValue strategy the default value is shown, and under any other strategy the stored
 * value. The row stays disabled until setSelected(true) is called, because isEnabled only reports
 * the selected flag.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.controller.impl.customfields.CustomField;
import com.prilatix.data.types.customfields.FieldValueStrategy;

import java.text.ParseException;

import dates.DateUtil;
import app.util3.FormatUtils;

public final class CustomFieldItem extends BaseListItem<CustomField>
{
    /**
     * Starts false in the constructor and is the only input to isEnabled.
     */
    private boolean selected;

    public CustomFieldItem(final CustomField item)
    {
        super(item);
        this.selected = false;
    }

    @Override
    public final boolean isEnabled()
    {
        return this.selected;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return this.data.getName();
    }

    @Override
    public final int getIconResId()
    {
        return this.data.getFieldType().getIconRes();
    }

    @Override
    public final String getSummary(final Resources res)
    {
        final String blank_default = res.getString(R.string.empty_word);
        final String defaultWord = res.getString(R.string.Default);
        final String[] boolNames = res.getStringArray(R.array.yes_no_array);
        // A null value skips the switch, so the summary falls back to the localized empty word.
        String value = blank_default;
        String displayValue;
        String displaySubValue;
        if (this.data.getFieldValueStrategy() == FieldValueStrategy.DefaultValue)
        {
            displayValue = this.data.getDefaultValue();
        }
        else
        {
            displayValue = this.data.getValue();
        }
        if (displayValue != null)
        {
            switch (this.data.getFieldType())
            {
                case TEXT:
                    value = displayValue;
                    break;
                case NUMBER:
                    try
                    {
                        double dVal = Double.parseDouble(displayValue);
                        // Whole numbers are shown without a fractional part
                        if (dVal % 1.0 == 0.0)
                        {
                            // For example, "42.0" parses to 42.0, passes the whole-number test and
                            // shows as "42", while "2.5" shows through Double.toString as "2.5".
                            value = Integer.toString((int)dVal);
                        }
                        else
                        {
                            value = Double.toString(dVal);
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        // Text that does not parse as a number is shown as entered, so the row
                        // still renders.
                        value = displayValue;
                    }
                    
                    break;
                case DATE:
                    try
                    {
                        // A parse failure leaves the value as an empty string, not the blank
                        // default word.
                        value = FormatUtils.formatSlashDate(DateUtil.parse(displayValue, false));
                    }
                    catch (ParseException e2)
                    {
                        value = "";
                    }
                    
                    break;
                case BOOLEAN:
                    // Any value other than "true" in any letter case, including "false" or
                    // unrelated text, maps to the second entry of yes_no_array.
                    if (displayValue.equalsIgnoreCase("true"))
                    {
                        value = boolNames[0];
                    }
                    else
                    {
                        value = boolNames[1];
                    }
                    
                    break;
                default:
                    // Field types without a case here show an empty value.
                    value = "";
                    break;
            }
        }
        // DefaultValue and every other non-manual strategy get the marker. For example, a default
        // value of "3" becomes "3" followed by the localized default word in parentheses.
        if (this.data.getFieldValueStrategy() != FieldValueStrategy.ManuallyEnteredValue)
        {
            displaySubValue = " (" + defaultWord + ")";
        }
        else
        {
            displaySubValue = "";
        }
        final String details = value + displaySubValue;
        return details;
    }

    public final void setSelected(final boolean selected)
    {
        this.selected = selected;
    }
}
