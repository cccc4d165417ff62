/*
 * Lays out text into libGDX glyph runs by overriding both GlyphLayout.setText entry points. The
 * full overload keeps everything on one line at y zero, splits the text into runs around the
 * font's break characters, trims glyph padding at those run edges, then shifts the runs for right
 * or center alignment within the target width. The two-argument overload splits only at newlines,
 * making one run per line and stepping down by the font's line spacing; it counts plain and blank
 * lines to get the height. Both overloads return the previous runs to the GlyphRun pool first and
 * clear the shared color stack before returning.
 */
package app.font.layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public final class JustifiedGlyphLayout extends GlyphLayout {
   /**
    * Index 0 holds a seed color; entries after it are returned to the Color pool at the end of
    * each setText call.
    */
   public final Array<Color> colorStack = new Array<>(4);

   /**
    * Both casts below require a FontAsset whose data is a ScaledBitmapFontData. Every run sits at
    * y zero, so a newline ends a run but does not start a new line.
    */
   @Override
   public final void setText(BitmapFont font, CharSequence str, int start, int end, Color color, float targetWidth, int halign, boolean wrap,
                             String truncate) {
      final FontAsset fontt = (FontAsset) font;
      BitmapFont.BitmapFontData fontData = font.getData();
      ScaledBitmapFontData data = (ScaledBitmapFontData) fontData;
      float x = 0;
      int lineStart = start;
      int newline;
      boolean trimEdges;
      int wrapIndex;
      char lookahead = 0;

      Pool<GlyphRun> runPool = Pools.get(GlyphRun.class);
      Array<GlyphRun> runs = this.runs;
      // Runs from the previous layout go back to the pool before the list is reused.
      runPool.freeAll(runs);
      runs.clear();

      final Array<Color> colorStack = this.colorStack;
      // This null seed is skipped by the cleanup loop that frees colors.
      colorStack.add(null);
      Pool<Color> colorPool = Pools.get(Color.class);

      for (int i = start; true; i++) {
         // Break characters drop the leading and trailing glyph padding of their run.
         trimEdges = false;
         if (i == end) {
            // At the end, the remaining text becomes a final run unless all of it has already been
            // consumed.
            if (lineStart == end)
               break;
            newline = end;
            wrapIndex = end;
         } else {
            char character = str.charAt(i);
            lookahead = 0;

            // lookahead stays 0 at the last character of str, which turns off the break checks
            // that use it. It may also read past end when end is less than str.length().
            if (i + 1 < str.length())
               lookahead = str.charAt(i + 1);

            // When the next character is a break character, the run closes after i. For example,
            // in "ab-c" with '-' as a break character, at i=1 the run "ab" closes with newline 2.
            if (lookahead != '\0' && fontt.isBreakChar("" + lookahead)) {
               // The run ends before the following break character.
               if ((start + 1) == (newline = i + 1)) {
                  // The first character of the text gets a run of its own.

                  GlyphRun run = runPool.obtain();
                  run.x = x;
                  run.y = 0;

                  try {
                     // findMethod lets a null argument match any parameter type. If lookup or
                     // invocation with null fails, the call is retried with true as the last
                     // argument.
                     ReflectionUtils.invokeMethod(data, "getGlyphs", run, str, newline - 1, newline, null);
                  } catch (Exception e) {
                     ReflectionUtils.invokeMethod(data, "getGlyphs", run, str, newline - 1, newline, true);
                  }

                  // An empty run goes back to the pool. Otherwise the sum of its xAdvances becomes
                  // its width and also moves the pen x past it.
                  if (run.glyphs.size == 0)
                     runPool.free(run);
                  else {
                     runs.add(run);
                     final FloatArray xAdvances = run.xAdvances;
                     float[] items = xAdvances.items;
                     for (int ii = 0, n = xAdvances.size; ii < n; ii++) {
                        float advance = items[ii];
                        x += advance;
                        run.width += advance;
                     }
                  }

                  lineStart = newline;
               }

               // Runs bounded by break characters are trimmed; runs closed by a newline or by end
               // keep full padding.
               trimEdges = true;
               wrapIndex = i + 1;
            } else if ((!fontt.isBreakChar("" + character))) {
               // Ordinary characters just extend the run. A newline closes it without its own
               // glyph, and wrapIndex skips past it.
               if (character == '\n') {
                  // Characters before a newline must be in a run.
                  newline = i;
                  wrapIndex = i + 1;
               } else {
                  continue;
               }
            } else {
               // The run ends after the break character.
               if ((start + 1) == (newline = i + 1)) {
                  // The first character of the text gets a run of its own.

                  GlyphRun run = runPool.obtain();
                  run.x = x;
                  run.y = 0;

                  try {
                     ReflectionUtils.invokeMethod(data, "getGlyphs", run, str, newline - 1, newline, null);
                  } catch (Exception e) {
                     ReflectionUtils.invokeMethod(data, "getGlyphs", run, str, newline - 1, newline, true);
                  }

                  if (run.glyphs.size == 0)
                     runPool.free(run);
                  else {
                     runs.add(run);
                     final FloatArray xAdvances = run.xAdvances;
                     float[] items = xAdvances.items;
                     for (int ii = 0, n = xAdvances.size; ii < n; ii++) {
                        float advance = items[ii];
                        x += advance;
                        run.width += advance;
                     }
                  }

                  lineStart = newline;
               }
               trimEdges = true;
               if (lookahead != '\0' && fontt.isBreakChar("" + lookahead)) {
                  wrapIndex = i + 1;
               } else
                  wrapIndex = i + 1;
            }
         }

         // The run is built glyph by glyph so that trimEdges can adjust its edges. xAdvances gets
         // one entry more than glyphs: a leading offset, one advance per later glyph, and the last
         // glyph's width, so their sum is the run width.
         if (newline != lineStart) {
            GlyphRun run = runPool.obtain();
            run.x = x;
            run.y = 0;

            float scaleX = data.scaleX;
            BitmapFont.Glyph missingGlyph = data.missingGlyph;
            Array<BitmapFont.Glyph> glyphs = run.glyphs;
            FloatArray xAdvances = run.xAdvances;

            glyphs.ensureCapacity(newline - lineStart);
            xAdvances.ensureCapacity(newline - lineStart + 1);

            BitmapFont.Glyph lastGlyph = null;

            for (int ii = lineStart; ii < newline; ++ii) {
               char ch = str.charAt(ii);
               // A character without a glyph uses missingGlyph, or is skipped if there is none.
               BitmapFont.Glyph g = data.getGlyph(ch);
               if (g != null) {
                  glyphs.add(g);

                  if (lastGlyph == null) {
                     // When trimmed, the leading offset cancels the scaled xoffset and padLeft, so
                     // xoffset 2, scaleX 1.5 and padLeft 1 give -4. Fixed-width glyphs keep 0.
                     xAdvances.add(trimEdges && !g.fixedWidth ? (-g.xoffset * scaleX - data.padLeft) : 0); // First glyph.
                  } else {
                     // Each later entry is the previous glyph's xadvance plus its kerning toward
                     // this character, scaled.
                     xAdvances.add((lastGlyph.xadvance + lastGlyph.getKerning(ch)) * scaleX);
                  }

                  lastGlyph = g;
               } else if (missingGlyph != null) {
                  glyphs.add(missingGlyph);

                  if (lastGlyph == null) {
                     xAdvances.add(trimEdges && !missingGlyph.fixedWidth ? (-missingGlyph.xoffset * scaleX - data.padLeft) : 0); // First glyph.
                  } else {
                     xAdvances.add((lastGlyph.xadvance + lastGlyph.getKerning(ch)) * scaleX);
                  }

                  lastGlyph = missingGlyph;
               }
            }

            if (lastGlyph != null) {
               // When trimmed, the last entry is the glyph's extent xoffset + width - padRight
               // instead of its xadvance. For example, xoffset 1, width 10 and padRight 2 give 9 *
               // scaleX.
               float lastGlyphWidth = trimEdges && !lastGlyph.fixedWidth ? lastGlyph.xoffset + lastGlyph.width - data.padRight : lastGlyph.xadvance;
               xAdvances.add(lastGlyphWidth * scaleX);
            }

            if (run.glyphs.size == 0)
               runPool.free(run);
            else {
               runs.add(run);
               final FloatArray xAdvances2 = run.xAdvances;
               float[] items = xAdvances2.items;
               for (int ii = 0, n = xAdvances2.size; ii < n; ii++) {
                  float advance = items[ii];
                  x += advance;
                  run.width += advance;
               }
            }
         }
         // The next run starts after the newline or at the break position.
         lineStart = wrapIndex;
         if (i == end)
            break;
      }

      // All runs share one line, so the final pen x is the width, clamped to at least 0.
      width = Math.max(0f, x);

      int colorStackSize = colorStack.size;
      for (int i = 1; i < colorStackSize; i++)
         colorPool.free(colorStack.get(i));
      colorStack.clear();

      // Left alignment keeps the runs as laid out. Otherwise each group of runs with the same y
      // shifts by the unused target width, halved for center. For example, targetWidth 100 with
      // runs totalling 40 shifts by 60 when right-aligned or by 30 when centered.
      if ((halign & Align.left) == 0) {
         int nbRun = runs.size, first = 0;
         float lastY = -Integer.MAX_VALUE, lineWidth2 = 0;
         for (int i = 0; i < nbRun; ++i) {
            GlyphRun run = runs.get(i);
            // lastY starts at -Integer.MAX_VALUE, so the first run opens a group, and shifting the
            // empty range before it moves nothing.
            if (run.y != lastY) {
               lastY = run.y;
               float xOffset = targetWidth - lineWidth2;
               if ((halign & Align.center) != 0) xOffset /= 2f;

               for (int ii = first; ii < i; ++ii) {
                  GlyphRun run2 = runs.get(ii);
                  run2.x += xOffset;
               }
               first = i;
               lineWidth2 = 0;
            }
            lineWidth2 += run.width;
         }

         // The last group is shifted after the loop. Every run here has y zero, so this is the
         // only shift that moves anything.
         float xOffset = targetWidth - lineWidth2;
         if ((halign & Align.center) != 0) xOffset /= 2f;

         for (int ii = first; ii < nbRun; ++ii) {
            GlyphRun run2 = runs.get(ii);
            run2.x += xOffset;
         }
      }

      // The line terms are multiplied by zero, which leaves the cap height of one line.
      height = fontData.capHeight + 0 * fontData.lineHeight + 0 * fontData.lineHeight * fontData.blankLineScale;
   }

   /**
    * Splits only at '\n', with no break-character runs, trimming or alignment. Each non-empty line
    * becomes one run from the font data's getGlyphs.
    */
   @Override
   public final void setText(BitmapFont font, CharSequence str) {
      int end = str.length();
      int lineCount = 0, spaceCount = 0;
      Color color = font.getColor();

      try {
         ((Float) ReflectionUtils.invokeMethod(font, "getSpaceWidth")).floatValue();
      } catch (Exception e) {
         ((Float) ReflectionUtils.invokeMethod(font, "getSpaceXadvance")).floatValue();
      }

      BitmapFont.BitmapFontData fontData = font.getData();
      float x = 0, y = 0, maxWidth = 0;
      int lineStart = 0;
      int newline;
      boolean lineBreak;

      Pool<GlyphRun> runPool = Pools.get(GlyphRun.class);
      Array<GlyphRun> runs = this.runs;
      runPool.freeAll(runs);
      runs.clear();

      final Array<Color> colorStack = this.colorStack;
      // The font's color seeds index 0; the cleanup frees only the entries after it.
      colorStack.add(color);
      Pool<Color> colorPool = Pools.get(Color.class);

      for (int i = 0; true; i++) {
         if (i == end) {
            if (lineStart == end) break;
            newline = end;
            lineBreak = false;
         } else {
            char character = str.charAt(i);

            // Any character other than '\n' is skipped until a newline or the end closes the line.
            if (character == '\n') {
               newline = i;
               lineBreak = true;
            } else {
               continue;
            }
         }

         if (newline != lineStart) {
            GlyphRun run = runPool.obtain();
            run.x = x;
            run.y = y;
            try {
               // This uses the same null-then-true fallback as the full overload.
               ReflectionUtils.invokeMethod(fontData, "getGlyphs", run, str, lineStart, newline, null);
            } catch (Exception e) {
               ReflectionUtils.invokeMethod(fontData, "getGlyphs", run, str, lineStart, newline, true);
            }
            if (run.glyphs.size == 0)
               runPool.free(run);
            else {
               runs.add(run);
               final FloatArray xAdvances = run.xAdvances;
               float[] items = xAdvances.items;
               for (int ii = 0, n = xAdvances.size; ii < n; ii++) {
                  float advance = items[ii];
                  x += advance;
                  run.width += advance;
               }
            }
         }

         // After a newline, the widest line so far is recorded, y moves down, and x returns to 0.
         // Empty lines count toward spaceCount and the others toward lineCount.
         if (lineBreak) {
            maxWidth = Math.max(maxWidth, x);
            float down = fontData.down;
            // Blank lines advance by the scaled line height.
            if (newline == lineStart) {
               down *= fontData.blankLineScale;
               spaceCount++;
            } else {
               lineCount++;
            }
            y += down;
            x = 0;
         }

         if (i == end) break;
         // The next line begins after the '\n'.
         lineStart = i + 1;
      }

      // The last line has no trailing newline, so its x is compared here.
      width = Math.max(maxWidth, x);

      int colorStackSize = colorStack.size;
      for (int i = 1; i < colorStackSize; i++)
         colorPool.free(colorStack.get(i));
      colorStack.clear();

      // For "a\n\nb", lineCount 1 and spaceCount 1 give lineHeight * blankLineScale + lineHeight +
      // capHeight. The last line, with no '\n' after it, adds only capHeight.
      height = spaceCount * fontData.lineHeight * fontData.blankLineScale + (lineCount * fontData.lineHeight + fontData.capHeight);
   }
}
