/*
 * Loader data that carries a single custom field.
 */
package com.prilatix.ui.load

import com.prilatix.data.controller.impl.customfields.CustomField

class CustomFieldLoaderData(val customField: CustomField) : LoaderData()
