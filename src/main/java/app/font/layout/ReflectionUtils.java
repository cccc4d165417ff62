/*
 * Reflection helpers that look up and call methods, and set fields, by name at runtime, reaching
 * members declared on superclasses and made accessible. invokeMethod picks its target through
 * findMethod, which compares the declared parameters with the runtime classes of the arguments,
 * and wraps every failure in GdxRuntimeException. setFieldValue instead reports failure by
 * returning false.
 */
package app.font.layout;

import com.badlogic.gdx.utils.GdxRuntimeException;

import app.core.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectionUtils {
   /** Finds a method with a compatible signature, searching superclasses too. */
   public static Method findMethod(Class cls, String name, Object... params) {
      // Classes are checked from the given one upward. Within a class, the first match in
      // getDeclaredMethods order wins.
      do {
         for (Method method : cls.getDeclaredMethods()) {
            if (!method.getName().equals(name)) continue;

            Class[] paramTypes = method.getParameterTypes();
            if (paramTypes.length != params.length) continue;

            boolean ok = true;
            for (int i = 0, n = paramTypes.length; i < n; i++) {
               Object param = params[i];
               // A null argument matches any parameter, including a primitive one.
               if (param == null) continue;
               Class paramType = paramTypes[i];
               // A primitive parameter needs its exact wrapper: an Integer matches int but not
               // long, because no widening is tried.
               if (paramType.isPrimitive()) {
                  if (!((paramType == int.class && !Integer.class.isAssignableFrom(param.getClass())) || //
                     (paramType == byte.class && !Byte.class.isAssignableFrom(param.getClass())) || //
                     (paramType == short.class && !Short.class.isAssignableFrom(param.getClass())) || //
                     (paramType == long.class && !Long.class.isAssignableFrom(param.getClass())) || //
                     (paramType == float.class && !Float.class.isAssignableFrom(param.getClass())) || //
                     (paramType == double.class && !Double.class.isAssignableFrom(param.getClass())) || //
                     (paramType == char.class && !Character.class.isAssignableFrom(param.getClass())) || //
                     (paramType == boolean.class && !Boolean.class.isAssignableFrom(param.getClass()))
                     )) continue;
                  ok = false;
               } else if (paramType.isAssignableFrom(param.getClass())) {
                  continue;
               } else
                  ok = false;
               break;
            }
            if (!ok) continue;
            // The chosen method is made accessible so non-public methods can be invoked.
            method.setAccessible(true);
            return method;
         }
         cls = cls.getSuperclass();
      } while (cls != null);

      // Null arguments appear as null in the list of class names passed to StringUtils.format for
      // the exception message.
      String[] cn = new String[params.length];
      for (int i = 0; i < cn.length; i++)
         if (params[i] != null) cn[i] = params[i].getClass().getName();

      throw new GdxRuntimeException(new NoSuchMethodException(StringUtils.format(name,
         Arrays.toString(cn).replace('[', '(').replace(']', ')'))));
   }

   public static Object invokeMethod(Object obj, String methodName, Object... args) {
      try {
         // Any failure, including a null obj, a missing method or an exception thrown by the
         // target, is rethrown wrapped in GdxRuntimeException.
         return findMethod(obj.getClass(), methodName, args).invoke(obj, args);
      } catch (Exception e) {
         throw new GdxRuntimeException(e);
      }
   }

   /**
    * The field is looked up by name on obj's class and its superclasses. Any failure, including a
    * missing field or a value that cannot be assigned, returns false.
    */
   public static boolean setFieldValue(ScaledBitmapFontData obj, String fieldName, Integer value) {
      try {
         Class cls = obj.getClass();
         Field field = null;
         do {
            try {
               field = cls.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
            }
         } while ((cls = cls.getSuperclass()) != null);
         if (field == null) throw new GdxRuntimeException(new NoSuchFieldException(fieldName));
         field.setAccessible(true);
         field.set(obj, value);
         return true;
      } catch (Exception e) {
         return false;
      }
   }
}
