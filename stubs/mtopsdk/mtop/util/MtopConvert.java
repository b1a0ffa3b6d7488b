// Stand-in for the gateway client (mtopsdk): builds a request from a request data object.
package mtopsdk.mtop.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;

import org.json.JSONObject;

public final class MtopConvert {
    private MtopConvert() {
    }

    /**
     * The object's API_NAME, VERSION, NEED_ECODE and NEED_SESSION fields name the call; every other
     * non-static field that is set goes into the data, as text.
     */
    public static MtopRequest inputDoToMtopRequest(IMTOPDataObject input) {
        MtopRequest request = new MtopRequest();
        if (input == null) {
            return request;
        }
        Map<String, String> params = new HashMap<>();
        JSONObject data = new JSONObject();
        for (Class<?> c = input.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(input);
                    String name = field.getName();
                    if ("API_NAME".equals(name)) {
                        request.setApiName((String) value);
                    } else if ("VERSION".equals(name)) {
                        request.setVersion((String) value);
                    } else if ("NEED_ECODE".equals(name)) {
                        request.setNeedEcode(Boolean.TRUE.equals(value));
                    } else if ("NEED_SESSION".equals(name)) {
                        request.setNeedSession(Boolean.TRUE.equals(value));
                    } else if (value != null && !data.has(name)) {
                        data.put(name, value.toString());
                        params.put(name, value.toString());
                    }
                } catch (Exception ignored) {
                }
            }
        }
        request.setData(data.toString());
        request.dataParams = params;
        return request;
    }
}
