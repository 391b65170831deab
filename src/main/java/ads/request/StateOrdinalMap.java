package ads.request;

import ads.core.mediation.loading.LoadStatus;

public final class StateOrdinalMap {
   public static final int[] stateIndexes = new int[LoadStatus.values().length];

   static {
      try {
         stateIndexes[LoadStatus.WAITING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         stateIndexes[LoadStatus.WAITING_FOR_RESPONSE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         stateIndexes[LoadStatus.LOADED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         stateIndexes[LoadStatus.LOADING.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         stateIndexes[LoadStatus.NO_MORE_INVENTORY.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         stateIndexes[LoadStatus.ERROR.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         stateIndexes[LoadStatus.TIMEOUT.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         stateIndexes[LoadStatus.EXPIRED.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
