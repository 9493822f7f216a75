/*
 * The constructor files each qualifying bridge method under its name and builds the script once.
 * onProgressChanged loads that script into each page, and onJsPrompt sends the bridge's prompts to
 * call. call tries the overloads of the named method in turn. For each one, convert turns the
 * JavaScript values into Java arguments or rejects the overload, and toJson plus answer wrap the
 * return value or the error into the reply text. The methods map and the script stay fixed after
 * construction; only the injected flag changes, between page loads.
 */
package com.lr.jimuboxmobile.lib.common.weight.SafeWebViewBridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The JavaScript bridge without addJavascriptInterface: once a page has loaded past 25 %, a script
 * defines window.&lt;injectedName&gt; with one function for each public static method of the bridge
 * class whose first parameter is the WebView. A call sends {method, types, args} through prompt();
 * onJsPrompt picks the overload whose parameters fit, invokes it with the WebView first and answers
 * {code, result}. Parameters may be strings, numbers, booleans, JSON objects and JavaScript
 * functions (handed over as BackClickCallback).
 */
public class BridgeWebChromeClient extends WebChromeClient {

    /**
     * This is both the window property the script defines and the tag passed as prompt's default
     * value, which is how onJsPrompt tells bridge prompts from the page's own.
     */
    private final String injectedName;
    /**
     * LinkedHashMap keeps names in the order found, and the script's name list follows it.
     * getDeclaredMethods gives no set order, so neither is the order in which overloads are tried
     * fixed.
     */
    private final Map<String, List<Method>> methods = new LinkedHashMap<>();
    private final String script;
    private boolean injected;

    public BridgeWebChromeClient(String injectedName, Class<?> bridgeClass) {
        this.injectedName = injectedName;
        for (Method method : bridgeClass.getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            int mod = method.getModifiers();
            // Only public static methods taking a WebView first qualify, so invoke(null, …) needs
            // no instance and convert can always put the view at index 0; inherited methods are
            // not seen.
            if (Modifier.isPublic(mod) && Modifier.isStatic(mod) && params.length > 0 && params[0] == WebView.class) {
                List<Method> overloads = methods.get(method.getName());
                if (overloads == null) {
                    overloads = new ArrayList<>();
                    methods.put(method.getName(), overloads);
                }
                overloads.add(method);
            }
        }
        script = buildScript();
    }

    private String buildScript() {
        JSONArray names = new JSONArray();
        for (String name : methods.keySet()) {
            names.put(name);
        }
        String host = JSONObject.quote(injectedName);
        // names prints as a JavaScript array literal, and quote makes the name a string literal.
        // The window guard skips a second run on the same page. Functions are kept in fns under
        // ids f0, f1, … and only the id crosses; __callback(id, args) runs the stored one.
        return "(function(){if(window[" + host + "])return;var fns={},seq=0;"
                + "function call(m,a){var t=[],v=[];for(var i=0;i<a.length;i++){var x=a[i],k=typeof x;"
                + "if(x===null||k=='undefined'){k='null';x=null;}"
                + "else if(k=='function'){var id='f'+(seq++);fns[id]=x;x=id;}"
                + "t.push(k);v.push(x);}"
                + "var r=JSON.parse(prompt(JSON.stringify({method:m,types:t,args:v})," + host + "));"
                + "if(r.code!=200)throw new Error(r.result);return r.result;}"
                + "var b={__callback:function(id,args){var f=fns[id];if(f)f.apply(null,args);}};"
                + names + ".forEach(function(m){b[m]=function(){return call(m,arguments);};});"
                + "window[" + host + "]=b;})();";
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A new page load restarts progress at low values, which rearms injection; above 25 the
        // script runs at most once per load.
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl("javascript:" + script);
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    /** Answers the bridge's own prompts (tagged with the injected name); others get the usual dialog. */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (!injectedName.equals(defaultValue)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        // confirm hands the reply back as prompt's return value, and returning true keeps any
        // dialog from showing.
        result.confirm(call(view, message));
        return true;
    }

    private String call(WebView view, String message) {
        try {
            JSONObject request = new JSONObject(message);
            String name = request.getString("method");
            JSONArray types = request.getJSONArray("types");
            JSONArray args = request.getJSONArray("args");
            List<Method> overloads = methods.get(name);
            if (overloads != null) {
                for (Method method : overloads) {
                    Object[] values = convert(view, method.getParameterTypes(), types, args);
                    if (values != null) {
                        // The first overload that fits wins: foo("a", 3) sends types
                        // ["string","number"], and both foo(WebView, String, int) and foo(WebView,
                        // String, long) would fit.
                        return answer(200, toJson(method.invoke(null, values)));
                    }
                }
            }
            return answer(500, "no method " + name + " taking " + types);
        } catch (InvocationTargetException e) {
            return answer(500, name(e.getCause()));
        } catch (Exception e) {
            // Malformed request text and reflection failures end here; the script then throws an
            // Error carrying this text.
            return answer(500, name(e));
        }
    }

    /** The arguments for the method, the WebView first, or null when the JavaScript ones do not fit. */
    private Object[] convert(WebView view, Class<?>[] params, JSONArray types, JSONArray args) throws JSONException {
        // There must be exactly one JavaScript argument for each parameter after the WebView.
        if (params.length != types.length() + 1) {
            return null;
        }
        Object[] values = new Object[params.length];
        values[0] = view;
        for (int i = 1; i < params.length; i++) {
            Class<?> p = params[i];
            String type = types.getString(i - 1);
            Object arg = args.get(i - 1);
            if (type.equals("null")) {
                // null and undefined both arrive as type null, which no primitive parameter can
                // take.
                if (p.isPrimitive()) {
                    return null;
                }
                values[i] = null;
            } else if (type.equals("string") && p == String.class) {
                values[i] = arg.toString();
            } else if (type.equals("boolean") && (p == boolean.class || p == Boolean.class)) {
                values[i] = arg;
            } else if (type.equals("number") && isNumber(p)) {
                // org.json yields Integer, Long or Double, and number narrows: 3.7 passed to an
                // int parameter becomes 3.
                values[i] = number(p, (Number) arg);
            } else if (type.equals("object") && p == JSONObject.class && arg instanceof JSONObject) {
                values[i] = arg;
            } else if (type.equals("function") && p == BackClickCallback.class) {
                values[i] = new BackClickCallback(view, injectedName, arg.toString());
            } else {
                return null;
            }
        }
        return values;
    }

    private static boolean isNumber(Class<?> p) {
        return p == int.class || p == long.class || p == double.class || p == float.class
                || p == Integer.class || p == Long.class || p == Double.class || p == Float.class;
    }

    private static Object number(Class<?> p, Number n) {
        if (p == int.class || p == Integer.class) {
            return n.intValue();
        } else if (p == long.class || p == Long.class) {
            return n.longValue();
        } else if (p == float.class || p == Float.class) {
            return n.floatValue();
        }
        return n.doubleValue();
    }

    private static Object toJson(Object value) throws JSONException {
        if (value == null) {
            // JSONObject.put drops the key for a Java null; NULL keeps "result":null in the reply.
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof JSONObject) {
            return value;
        }
        // Gson writes the value as JSON text and JSONTokener parses it back, so it reaches
        // JavaScript as a nested object or array, not as a quoted string.
        return new JSONTokener(new Gson().toJson(value)).nextValue();
    }

    private static String answer(int code, Object result) {
        try {
            return new JSONObject().put("code", code).put("result", result).toString();
        } catch (JSONException e) {
            // put rejects NaN and infinite numbers, so such a return value comes back as a 500
            // with a null result.
            return "{\"code\":500,\"result\":null}";
        }
    }

    private static String name(Throwable t) {
        return t == null ? "error" : t.getClass().getSimpleName() + ": " + t.getMessage();
    }
}
