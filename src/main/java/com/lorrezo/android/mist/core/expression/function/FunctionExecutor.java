package com.lorrezo.android.mist.core.expression.function;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNode;
import com.lorrezo.android.mist.core.expression.ExpressionVisitible;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.util.MethodUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import p.r.o.x.y.PrivacyApi;

public class FunctionExecutor {

    protected Object target;

    protected ExpressionContext context;
    private boolean newMethod = false;

    static HashMap<Class,HashMap<String,Method>> methodsCache = new HashMap<>();
    static HashMap<Class,HashMap<String,Field>> fieldCache = new HashMap<>();

    public FunctionExecutor(){
        newMethod = true;
    }

    public FunctionExecutor(ExpressionContext context, Object target) {
        this.context = context;
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public boolean isNewMethod() {
        return newMethod;
    }

    @Deprecated
    public Value invoke(String method, boolean isField, ExpressionListNode args) {
        return invoke(context,target,method,isField,args);
    }

    public Value invoke(ExpressionContext context,Object target,String method,boolean isField, ExpressionListNode args){
        return invoke(context,target,method,isField,args,false);
    }

    /**
     * @param target the target of the method to invoke
     * @param method the method name , maybe is the real method name , or the field name when isField if true.
     * @param isField if it is class field , or method
     * @param skipVisitor if true, the target's own visitor is not used
     * @return the return value of the function call
     */
    public Value invoke(ExpressionContext context,Object target, String method, boolean isField, ExpressionListNode args,boolean skipVisitor) {
        if (target instanceof ExpressionVisitible && !skipVisitor){
            return ((ExpressionVisitible) target).getVisitor().invoke(context,target,method,isField,args,true);
        }
        if (isField){
            Value ret = getFieldValue(context,target,method);
            return ret;
        }
        //find the class and check if is cached.
        Class<?> clazz;
        if (target instanceof  Class){
            clazz = (Class)target;
        }else {
            clazz = target.getClass();
        }
        Class[] types;
        Object[] params;
        if (args != null && !args.getExpressionList().isEmpty()) {
            int size = args.getExpressionList().size();
            params = new Object[size];
            types = new Class[size];
            for (int i = 0; i < size; i++) {
                ExpressionNode argument = (ExpressionNode) args.getExpressionList().get(i);
                if (argument != null) {
                    Value value = argument.compute(context);
                    if (value != null && value.value != null) {
                        params[i] = value.value;
                        types[i] = value.type;
                    } else {
                        if (context.isDebug()) {
                            ExpressionContext.getLogger().log(6, "the parameter[" + i + "] for method call '" + target.getClass() + "." + method + "' should not be null", null);
                        }
                        return Value.NULL;
                    }
                }
            }
        }else {
            //If it is a map object, look up the member by name.
            if (target instanceof Map){
                Object member = ((Map<?, ?>) target).get(method);
                return new Value(member);
            }else {
                params = new Object[0];
                types = new Class[0];
            }
        }
        Class<?> targetClazz = clazz;
        HashMap<String, Method> clsCache = methodsCache.get(targetClazz);
        String cacheKey = method + Arrays.toString(types);
        try {
            Method m;
            if (clsCache != null) {
                m = clsCache.get(cacheKey);
            } else {
                m = null;
            }
            if (m == null) {
                //If the types are specific, the invocation will quick and return early.
                m = clazz.getMethod(method, types);
                if (clsCache == null) {
                    clsCache = new HashMap<>();
                    methodsCache.put(targetClazz, clsCache);
                    clsCache.put(cacheKey, m);
                }
            }
            Class<?>[] ptypes = m.getParameterTypes();
            if (ptypes.length == params.length) {
                for (int i = 0; i < params.length; i++) {
                    //Try adapter the actual types into the method specific types.
                    params[i] = MethodUtil.argumentAdapter(ptypes[i], params[i], ExpressionContext.getLogger());
                }
            }
            Object ret = PrivacyApi.invoke(m, target, params);
            return new Value(ret, m.getReturnType());
        } catch (NoSuchMethodException e) {
            //ignore
            //And then try to find the specific matching method base the argument list .
        } catch (Exception e) {
            ExpressionContext.getLogger().log(6, "call method " + method + " on " + targetClazz.getName() + " fail", e);
            //failed to call
            return null;
        }
        //If the method isn't found by types, we need to take more check of every methods.
        Method retMethod = null;
        for (Method m:clazz.getMethods()){
            Class<?>[] ptypes = m.getParameterTypes();
            if (!m.getName().equals(method) || ptypes.length != params.length){
                continue;
            }
            try {
                //This mostly would match, other we need more check ,like check the generic types.
                Object[] adapted = new Object[params.length];
                for (int i = 0; i < params.length; i++){
                    adapted[i] = MethodUtil.argumentAdapter(ptypes[i],params[i],ExpressionContext.getLogger());
                }
                System.arraycopy(adapted, 0, params, 0, params.length);
                retMethod = m;
                break;
            }catch (IllegalArgumentException e){
                ExpressionContext.getLogger().log(5, "the arguments dosen't match the method " + m + " input types."
                , null);
            }
        }
        if (retMethod == null){
            //can't find a method match the input types.
            ExpressionContext.getLogger().log(5, "cant find the method which could match input types:" + method, null);
            return null;
        }
        if (clsCache == null) {
            clsCache = new HashMap<>();
            methodsCache.put(targetClazz, clsCache);
            clsCache.put(cacheKey, retMethod);
        }
        try {
            Object ret = PrivacyApi.invoke(retMethod, target, params);
            return new Value(ret, retMethod.getReturnType());
        }catch (Throwable e){
            ExpressionContext.getLogger().log(6, "call method " + method + " on " + targetClazz.getName() + " fail", e);
        }
        return null;
    }

    private Value getFieldValue(ExpressionContext context,Object target, String fieldName){
        //find the class and check if is cached.
        Class<?> clazz;
        if (target instanceof  Class){
            clazz = (Class)target;
        }else {
            clazz = target.getClass();
        }
        try {
            Field field;
            HashMap<String, Field> fields = fieldCache.get(clazz);
            if (fields != null) {
                field = fields.get(fieldName);
            } else {
                field = null;
            }
            if (field == null) {
                field = clazz.getField(fieldName);
                if (fields == null) {
                    fields = new HashMap<>();
                    fieldCache.put(clazz, fields);
                }
                fields.put(fieldName, field);
            }
            Object ret = field.get(target);
            return new Value(ret, field.getType());
        } catch (Exception e) {
            if ("count".equals(fieldName)){
                ExpressionContext.getLogger().log(5, "access field " + fieldName + " with valid check.", null);
                return new Value(1, int.class);
            }
            if(!context.isAppX()){
                ExpressionContext.getLogger().log(6, "access field " + fieldName + " on " + clazz.getName() + " fail", e);
            }
            //failed to call
        }
        return new Value(null,Object.class);
    }
}
