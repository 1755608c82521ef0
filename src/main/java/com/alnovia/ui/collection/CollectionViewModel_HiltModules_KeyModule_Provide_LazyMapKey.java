package com.alnovia.ui.collection;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import javax.annotation.processing.Generated;

@IdentifierNameString
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class CollectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CollectionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alnovia.ui.collection.CollectionViewModel";
}
