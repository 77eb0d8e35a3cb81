package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it merges the app's mapper, and through it
 * the data-binding adapters' mapper. The data-binding compiler normally generates this class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private is enough, because DataBindingUtil lives in this same package.
   */
  DataBinderMapperImpl() {
    addMapper(new com.lorrebex.app.lorrebex.DataBinderMapperImpl());
  }
}
