/*
 * Its package-private constructor registers one mapper, so every layout lookup reaches the app
 * package's mapper.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates by name; it holds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.nornerix.microbanking.DataBinderMapperImpl());
  }
}
