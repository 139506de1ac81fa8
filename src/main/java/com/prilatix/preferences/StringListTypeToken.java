/*
 * A Gson TypeToken subclass that captures List<String>, so JSON arrays can be parsed back into
 * string lists.
 */
package com.prilatix.preferences;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
}
