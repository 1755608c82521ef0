package com.alnovia.ui.profile;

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
public final class VipViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static VipViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alnovia.ui.profile.VipViewModel";
}
