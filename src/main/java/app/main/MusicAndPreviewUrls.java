/*
 * A value pair of a music URL and a preview URL, either of which may be null. Equality, hash and
 * text are all built field by field with explicit null checks.
 */
package app.main;

import org.bridera.beltara.models.music.MusicUrl;

public final class MusicAndPreviewUrls {
   public final String urlMusic;
   public final String urlPreview;

   public MusicAndPreviewUrls(String urlMusic, String urlPreview) {
      this.urlMusic = urlMusic;
      this.urlPreview = urlPreview;
   }

   @Override
   public final boolean equals(Object other) {
      // This is always true and is the outcome when both music URLs are null.
      boolean equalWhenNull = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof MusicAndPreviewUrls)) {
         return false;
      } else {
         MusicAndPreviewUrls urls = (MusicAndPreviewUrls)other;
         String url = urls.urlMusic;
         String ownUrl = this.urlMusic;
         boolean same;
         // Null-safe comparison: two nulls match, a null never matches a non-null, and otherwise
         // String.equals decides.
         if (ownUrl == null) {
            if (url == null) {
               same = equalWhenNull;
            } else {
               same = false;
            }
         } else if (url != null) {
            same = ownUrl.equals(url);
         } else {
            same = false;
         }

         // The preview URLs are compared only after the music URLs agree, using the same null
         // rules.
         if (!same) {
            return false;
         } else {
            url = this.urlPreview;
            String otherUrl = urls.urlPreview;
            if (url == null) {
               if (otherUrl == null) {
                  same = true;
               } else {
                  same = false;
               }
            } else if (otherUrl != null) {
               same = url.equals(otherUrl);
            } else {
               same = false;
            }

            if (!same) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      String url = this.urlMusic;
      int musicHash;
      if (url == null) {
         musicHash = 0;
      } else {
         musicHash = url.hashCode();
      }

      url = this.urlPreview;
      int previewHash;
      if (url == null) {
         previewHash = 0;
      } else {
         previewHash = url.hashCode();
      }

      // Null fields hash to 0. With urlMusic "a" (hash 97) and a null preview the result is 97 *
      // 31 + 0 = 3007, while the swapped pair gives 97, so field order matters.
      return musicHash * 31 + previewHash;
   }

   @Override
   public final String toString() {
      String music;
      // A null URL prints as the text null instead of being wrapped as a MusicUrl.
      if (this.urlMusic == null) {
         music = "null";
      } else {
         music = "MusicUrl(value=" + this.urlMusic + ")";
      }

      String preview;
      if (this.urlPreview == null) {
         preview = "null";
      } else {
         preview = "MusicUrl(value=" + this.urlPreview + ")";
      }

      // With urlMusic "x" and no preview this yields
      // MusicAndPreviewUrls(urlMusic=MusicUrl(value=x), urlPreview=null).
      return "MusicAndPreviewUrls(urlMusic=" + music + ", urlPreview=" + preview + ")";
   }
}
