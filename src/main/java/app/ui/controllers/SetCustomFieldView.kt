/*
 * Edits one custom field's value, letting the user keep the field's default, leave it empty, or
 * type a value. bindData inflates nothing itself; it applies insets, captures the context and
 * registers a load listener, and only when the controller delivers CustomFieldLoaderData does
 * bindFieldView fill the lateinit fields and wire the strategy toggle. For that reason strategy,
 * value and validate may only be called after that load, or the lateinit properties throw.
 * formatFieldValue turns stored strings into display text, and the value getter turns the widgets'
 * contents back into stored strings.
 */
package app.ui.controllers

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.prilatix.R
import com.prilatix.data.controller.impl.customfields.CustomField
import com.prilatix.data.types.customfields.FieldType
import com.prilatix.data.types.customfields.FieldValueStrategy
import com.prilatix.ui.load.CustomFieldLoaderData
import app.lock.ControllerFragment
import app.loaders.BaseController
import customfield.EditCustomFieldController
import app.util3.Alignment
import app.util3.FormatUtils
import app.insets.createInsetsHelper as insetsHelper
import java.text.ParseException
import java.util.Calendar
import java.util.Date

class SetCustomFieldView : BaseFragment<BaseController<*, *, *>>() {

    private lateinit var customField: CustomField
    private lateinit var fieldType: FieldType
    private lateinit var context: Context
    /**
     * Holds the picked date for DATE fields; the value getter reads this rather than the displayed
     * text, so it must be set whenever the text is.
     */
    private var selectedDate: Date? = null

    private lateinit var strategyToggle: MaterialButtonToggleGroup
    private lateinit var fieldLayout: TextInputLayout
    private lateinit var fieldInput: EditText
    private lateinit var booleansLayout: TextInputLayout
    private lateinit var booleansInput: MaterialAutoCompleteTextView

    /**
     * Clears the field error on the first edit after a failed validate and then detaches itself,
     * so each later failure in validate has to add it again.
     */
    private val clearErrorWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            fieldLayout.error = null
            fieldInput.removeTextChangedListener(this)
        }
    }

    /**
     * The dialog always opens on today's date, not on selectedDate; the chosen date goes to
     * onDateSet with a zero-based month, as Calendar expects.
     */
    private fun showDatePicker() {
        val editText = fieldInput
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth -> onDateSet(editText, year, month, dayOfMonth) },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).show()
    }

    /**
     * Runs as the controller's load callback and sets up every view and lateinit field that the
     * rest of the class reads.
     */
    private fun bindFieldView(view: View, controller: EditCustomFieldController, data: CustomFieldLoaderData) {
        val field = data.customField
        view.findViewById<TextView>(R.id.fieldName)!!.text = field.name

        fieldLayout = view.findViewById<TextInputLayout>(R.id.fieldLayout)!!
        fieldInput = view.findViewById<EditText>(R.id.fieldInput)!!
        fieldInput.apply {
            // Input setup is chosen by indexing FieldType.entries with variableType, while the
            // fieldType property below comes from field.fieldType; any type outside the three
            // branches, such as BOOLEAN, hides the text input.
            when (FieldType.entries[field.variableType]) {
                FieldType.TEXT -> {
                    inputType = InputType.TYPE_CLASS_TEXT
                    hint = context.getString(R.string.insert_value)
                }
                FieldType.NUMBER -> {
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                    hint = context.getString(R.string.insert_number)
                }
                FieldType.DATE -> {
                    hint = context.getString(R.string.select_date)
                    // Makes a tap fire the click listener and open the picker instead of the
                    // keyboard, so dates can only arrive through onDateSet.
                    isFocusableInTouchMode = false
                    setOnClickListener { showDatePicker() }
                }
                else -> visibility = View.GONE
            }
        }

        customField = field
        fieldType = field.fieldType
        val defaultEmpty = view.findViewById<TextView>(R.id.defaultEmpty)!!
        booleansLayout = view.findViewById<TextInputLayout>(R.id.booleansLayout)!!
        booleansInput = view.findViewById<MaterialAutoCompleteTextView>(R.id.booleansInput)!!

        strategyToggle = view.findViewById<MaterialButtonToggleGroup>(R.id.strategyToggle)!!
        // The listener is added before check is called so that the initial selection below already
        // runs applyStrategyVisibility and lays out the views.
        strategyToggle.addOnButtonCheckedListener { _, checkedId, isChecked ->
            applyStrategyVisibility(field, defaultEmpty, checkedId, isChecked)
        }
        strategyToggle.check(
            when {
                // A default-value strategy wins; otherwise a null value means empty and anything
                // else is manual entry.
                field.fieldValueStrategy === FieldValueStrategy.DefaultValue -> R.id.enterDefault
                field.value == null -> R.id.enterEmpty
                else -> R.id.enterManually
            }
        )

        if (strategyToggle.checkedButtonId == R.id.enterManually) {
            fieldInput.setText(formatFieldValue(field.value, fieldType))
            if (fieldType == FieldType.BOOLEAN) {
                booleansInput.setText(formatFieldValue(field.value, FieldType.BOOLEAN), false)
            }
        }
        if (fieldType == FieldType.DATE) {
            try {
                // Seeds selectedDate from the stored ISO value so that an unchanged date field
                // still yields a value; an unparsable value leaves it null.
                selectedDate = field.value?.let { FormatUtils.isoUtcDateTime.parse(it) }
            } catch (e: ParseException) {
                Log.e("UISetCustomFieldView", "Invalid date value")
            }
        }

        // Drops the load callback once the view is bound.
        controller.setLoadListener(null)
    }

    private fun applyStrategyVisibility(field: CustomField, defaultEmpty: TextView, checkedId: Int, isChecked: Boolean) {
        // The toggle fires for unchecked buttons too; only the newly checked one drives the
        // layout.
        if (!isChecked) return
        when (checkedId) {
            R.id.enterDefault -> {
                fieldLayout.isEnabled = false
                // Default mode shows the default read-only, or the defaultEmpty message when the
                // field has no default.
                fieldLayout.visibility = if (field.defaultValue != null) View.VISIBLE else View.GONE
                fieldInput.setText(formatFieldValue(field.defaultValue, field.fieldType))
                defaultEmpty.visibility = if (field.defaultValue == null) View.VISIBLE else View.GONE
                // Boolean fields swap the text input for the yes/no dropdown, filled with the same
                // default.
                if (field.fieldType === FieldType.BOOLEAN) {
                    fieldLayout.visibility = View.GONE
                    booleansLayout.visibility = if (field.defaultValue != null) View.VISIBLE else View.GONE
                    booleansLayout.isEnabled = false
                    booleansInput.setText(formatFieldValue(field.defaultValue, field.fieldType), false)
                }
            }
            R.id.enterEmpty -> {
                defaultEmpty.visibility = View.GONE
                fieldLayout.visibility = View.GONE
                booleansLayout.visibility = View.GONE
            }
            R.id.enterManually -> {
                fieldLayout.isEnabled = true
                fieldLayout.visibility = View.VISIBLE
                fieldInput.setText(formatFieldValue(field.value, field.fieldType))
                defaultEmpty.visibility = View.GONE
                if (field.fieldType === FieldType.BOOLEAN) {
                    fieldLayout.visibility = View.GONE
                    booleansLayout.visibility = View.VISIBLE
                    booleansLayout.isEnabled = true
                    booleansInput.setText(formatFieldValue(field.value, field.fieldType), false)
                }
            }
        }
    }

    private fun clearBooleansError() {
        booleansLayout.error = null
        booleansInput.onItemClickListener = null
    }

    private fun onDateSet(editText: EditText, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        // Sets date, hour, minute and second to the chosen day at local midnight.
        cal[year, month, dayOfMonth, 0, 0] = 0
        selectedDate = cal.time
        editText.setText(FormatUtils.formatSlashDate(selectedDate))
    }

    /**
     * Returns null for a null value and also for a DATE that fails to parse, which empties the
     * text box.
     */
    private fun formatFieldValue(value: String?, fieldType: FieldType): String? {
        if (value == null) return null
        return when (fieldType) {
            FieldType.TEXT -> value
            FieldType.NUMBER -> {
                val number = value.toDoubleOrNull()
                number?.let {
                    // Whole numbers are printed without a fraction, e.g. "5.0" gives 5.0, 5.0 %
                    // 1.0 is 0.0, and BigDecimal prints "5"; "1e20" becomes
                    // "100000000000000000000"; "2.5" stays "2.5"; non-numeric text such as "abc"
                    // is returned as is.
                    if (it % 1.0 == 0.0) java.math.BigDecimal(it).toPlainString() else it.toString()
                } ?: value
            }
            FieldType.DATE -> {
                try {
                    val parsed = FormatUtils.isoUtcDateTime.parse(value)
                    FormatUtils.formatSlashDate(parsed)
                } catch (e: ParseException) {
                    Log.e("UISetCustomFieldView", "Invalid date value")
                    null
                }
            }
            FieldType.BOOLEAN -> {
                val values = context.resources.getStringArray(R.array.yes_no_array)
                // toBoolean is true only for "true" in any case, which picks the first array
                // entry; every other string picks the second.
                values[if (value.toBoolean()) 0 else 1]
            }
        }
    }

    override fun buildView(fragment: ControllerFragment, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.set_custom_field_view, container, false)
    }

    override fun bindData(view: View, fragment: ControllerFragment, controller: BaseController<*, *, *>) {
        // This screen only works with an EditCustomFieldController; any other controller makes the
        // cast throw.
        val concreteController = controller as EditCustomFieldController
        val layout = view.findViewById<LinearLayout>(R.id.layout)!!
        val insets = layout.insetsHelper()
        insets.addPaddingSides(Alignment.HORIZONTAL, Alignment.BOTTOM)
        // Padding is added on the sides and bottom before the insets are captured.
        insets.captureInitialInsets()
        context = fragment.requireContext()
        concreteController.setLoadListener { data -> bindFieldView(view, concreteController, data as CustomFieldLoaderData) }
    }

    /**
     * Both the empty and the manual choice report ManuallyEnteredValue; emptiness is conveyed by
     * value being null.
     */
    val strategy: FieldValueStrategy
        get() = if (strategyToggle.checkedButtonId == R.id.enterDefault) {
            FieldValueStrategy.DefaultValue
        } else {
            FieldValueStrategy.ManuallyEnteredValue
        }

    val value: String?
        get() = when (strategyToggle.checkedButtonId) {
            R.id.enterDefault -> customField.defaultValue
            R.id.enterEmpty -> null
            else -> when (fieldType) {
                FieldType.TEXT, FieldType.NUMBER -> {
                    val value = fieldInput.text.toString()
                    // Blank input counts as no value, so whitespace-only text becomes null.
                    if (value.isBlank()) null else value
                }
                FieldType.DATE -> selectedDate?.let { FormatUtils.isoUtcDateTime.format(it) }
                FieldType.BOOLEAN -> {
                    val value = booleansInput.text.toString()
                    // Only an exact match with the first array entry gives "true"; the other
                    // entry, or a blank selection, gives "false".
                    if (value == context.resources.getStringArray(R.array.yes_no_array)[0]) "true" else "false"
                }
            }
        }

    /**
     * Only manual entry is checked; default and empty modes always pass.
     */
    fun validate(): Boolean {
        if (strategyToggle.checkedButtonId == R.id.enterManually) {
            if (customField.fieldType === FieldType.BOOLEAN) {
                val booleanOption = booleansInput.text
                if (booleanOption.isBlank()) {
                    booleansLayout.error = context.getString(R.string.value_required)
                    // The error is cleared when the user next picks an option, and
                    // clearBooleansError then removes this listener.
                    booleansInput.setOnItemClickListener { _, _, _, _ -> clearBooleansError() }
                    return false
                }
            }

            // For DATE fields this checks the text that onDateSet writes, so a date that was never
            // picked fails here.
            if (customField.fieldType !== FieldType.BOOLEAN && fieldInput.text.isBlank()) {
                fieldLayout.error = context.getString(R.string.value_required)
                fieldInput.addTextChangedListener(clearErrorWatcher)
                return false
            }

            // Values longer than 2048 characters are rejected
            if (customField.fieldType !== FieldType.BOOLEAN && fieldInput.text.length > 2048) {
                fieldLayout.error = context.getString(R.string.value_too_long)
                fieldInput.addTextChangedListener(clearErrorWatcher)
                return false
            }
        }

        return true
    }
}
