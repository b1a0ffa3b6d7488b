// Stands in for the mapper that the data binding compiler generates for the app: merges the mappers of the app's modules that have bindings.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.baidu.lbs.xinlingshou.DataBinderMapperImpl");
        addMapper("me.ele.kiwimobile.DataBinderMapperImpl");
        addMapper("me.ele.map.assembly.DataBinderMapperImpl");
    }
}
