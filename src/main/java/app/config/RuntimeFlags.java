package app.config;

public class RuntimeFlags {
   public static boolean enabled;
}
