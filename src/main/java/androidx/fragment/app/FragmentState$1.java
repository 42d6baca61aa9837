/*
 * Rebuilds many unrelated Parcelable types through one Parcelable.Creator, whose integer classId
 * is fixed at construction and picks the type in both createFromParcel and newArray. Each
 * createFromParcel case reads its fields in a fixed order, which has to match the order in which
 * they were written to the Parcel. Cases 1 to 3 read size-prefixed records, stop early once the
 * declared size is used up, and then move the parcel to the record's end. The other cases read a
 * fixed sequence, some with count-prefixed lists or arrays, and newArray maps each classId to the
 * same element type that createFromParcel returns.
 */
package androidx.fragment.app;

import android.content.Intent;
import android.content.IntentSender;
import android.hardware.wifi.common.OuiKeyedData;
import android.hardware.wifi.supplicant.IfaceInfo;
import android.hardware.wifi.supplicant.P2pAddGroupConfigurationParams;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.AppCompatSpinner$SavedState;
import androidx.core.widget.NestedScrollView$SavedState;
import androidx.versionedparcelable.ParcelImpl;

import be.prilalio.librootkotlinx.ParcelableBoolean;
import be.prilalio.librootkotlinx.ParcelableInt;
import be.prilalio.librootkotlinx.ParcelableList;
import be.prilalio.librootkotlinx.ParcelableThrowable;
import be.prilalio.librootkotlinx.ParcelableThrowable$Direct;
import be.prilalio.librootkotlinx.ParcelableThrowable$Other;
import be.prilalio.librootkotlinx.ParcelableThrowable$Serialized;
import be.prilalio.librootkotlinx.impl.RootCommandRequest;
import be.prilalio.librootkotlinx.impl.RootCommandResponse;
import be.prilalio.vpnhotspot.net.Routing$$ExternalSyntheticApiModelOutline0;
import be.prilalio.vpnhotspot.room.ClientStats;
import be.prilalio.vpnhotspot.room.ClientStatsEntry;
import be.prilalio.vpnhotspot.room.TrafficStatsSource;
import be.prilalio.vpnhotspot.root.Dump;
import be.prilalio.vpnhotspot.root.IpSecForwardPolicyCommand;
import be.prilalio.vpnhotspot.root.RepeaterCommands$AddPersistentGroupWithConfig;
import be.prilalio.vpnhotspot.root.RepeaterCommands$MacRandomizationResult$Applied;
import be.prilalio.vpnhotspot.root.RepeaterCommands$MacRandomizationResult$Failure;
import be.prilalio.vpnhotspot.root.RepeaterCommands$MacRandomizationResult$Unsupported;
import be.prilalio.vpnhotspot.root.RepeaterCommands$QuerySupplicantCapability;

import java.util.ArrayList;

/**
 * One creator instance serves one type at a time; several instances with different ids replace
 * separate creator classes per type.
 */
public final class FragmentState$1 implements Parcelable.Creator {

  /**
   * Chooses which case runs in both methods; it never changes after construction, so an instance
   * always produces the same type.
   */
  public final /* synthetic */ int classId;

  public /* synthetic */ FragmentState$1(int classId) {
    this.classId = classId;
  }

  @Override // android.os.Parcelable.Creator
  public final Object createFromParcel(Parcel source) {
    // index starts at 0 and is the loop counter for the list and array cases; only one case runs per
    // call, so sharing it is harmless.
    Intent intent = null;
    int index = 0;
    // Ids 0 to 28 have their own case, and any other value, including negative ones, falls into
    // the default case.
    switch (this.classId) {
      case 0:
        return new FragmentState(source);
      case 1:
        OuiKeyedData ouiKeyedData = new OuiKeyedData();
        int posMarker = source.dataPosition();
        int totalSize = source.readInt();
        // Size-prefixed parcelable: always skip to the declared end, even on failure.
        try {
          // The size counts the 4-byte size prefix itself, so anything under 4 cannot be a valid
          // record; the finally block still repositions the parcel before the exception leaves.
          if (totalSize < 4) {
            throw new BadParcelableException("Parcelable too small");
          }
          // Each field is read only while bytes remain in the declared record, so a shorter record
          // leaves later fields at their defaults. With posMarker 100 and totalSize 12, the
          // position after the prefix is 104 (offset 4), after oui it is 108 (offset 8), and since
          // 8 < 12, vendorData is read too.
          if (source.dataPosition() - posMarker >= totalSize) {
            return ouiKeyedData;
          }
          ouiKeyedData.oui = source.readInt();
          if (source.dataPosition() - posMarker >= totalSize) {
            return ouiKeyedData;
          }
          ouiKeyedData.vendorData = source.readTypedObject(PersistableBundle.CREATOR);
          return ouiKeyedData;
        } finally {
          // posMarker + totalSize must fit in an int before it is used as a position. With
          // posMarker 10 and totalSize Integer.MAX_VALUE - 5, the sum would wrap, so the check
          // throws instead. An exception thrown here replaces any pending return value or
          // exception.
          if (posMarker > Integer.MAX_VALUE - totalSize) {
            throw new BadParcelableException("Overflow in the size of parcelable");
          }
          // Jumping to the declared end skips fields this reader does not know, so a longer record
          // still leaves the parcel correctly placed for whatever follows.
          source.setDataPosition(posMarker + totalSize);
        }
      case 2:
        IfaceInfo ifaceInfo = new IfaceInfo();
        int posMarker2 = source.dataPosition();
        int totalSize2 = source.readInt();
        try {
          if (totalSize2 < 4) {
            throw new BadParcelableException("Parcelable too small");
          }
          if (source.dataPosition() - posMarker2 >= totalSize2) {
            return ifaceInfo;
          }
          ifaceInfo.type = source.readInt();
          if (source.dataPosition() - posMarker2 >= totalSize2) {
            return ifaceInfo;
          }
          // The same prefix-and-offset scheme as case 1: type is read only if the record extends
          // past the prefix, and name only if bytes remain after type.
          ifaceInfo.name = source.readString();
          return ifaceInfo;
        } finally {
          if (posMarker2 > Integer.MAX_VALUE - totalSize2) {
            throw new BadParcelableException("Overflow in the size of parcelable");
          }
          source.setDataPosition(posMarker2 + totalSize2);
        }
      case 3:
        P2pAddGroupConfigurationParams p2pAddGroupConfigurationParams = new P2pAddGroupConfigurationParams();
        int posMarker3 = source.dataPosition();
        int totalSize3 = source.readInt();
        try {
          if (totalSize3 < 4) {
            throw new BadParcelableException("Parcelable too small");
          }
          // Eight fields are guarded one by one, so a record can end after any of them and the
          // remaining fields keep whatever new P2pAddGroupConfigurationParams() gave them.
          if (source.dataPosition() - posMarker3 >= totalSize3) {
            return p2pAddGroupConfigurationParams;
          }
          p2pAddGroupConfigurationParams.ssid = source.createByteArray();
          if (source.dataPosition() - posMarker3 >= totalSize3) {
            return p2pAddGroupConfigurationParams;
          }
          p2pAddGroupConfigurationParams.passphrase = source.readString();
          if (source.dataPosition() - posMarker3 >= totalSize3) {
            return p2pAddGroupConfigurationParams;
          }
          p2pAddGroupConfigurationParams.isPersistent = source.readBoolean();
          if (source.dataPosition() - posMarker3 >= totalSize3) {
            return p2pAddGroupConfigurationParams;
          }
          p2pAddGroupConfigurationParams.frequencyMHzOrBand = source.readInt();
          if (source.dataPosition() - posMarker3 >= totalSize3) {
            return p2pAddGroupConfigurationParams;
          }
          p2pAddGroupConfigurationParams.goInterfaceAddress = (byte[]) Routing$$ExternalSyntheticApiModelOutline0.m(source, new int[]{6});
          if (source.dataPosition() - posMarker3 >= totalSize3) {
            return p2pAddGroupConfigurationParams;
          }
          p2pAddGroupConfigurationParams.joinExistingGroup = source.readBoolean();
          if (source.dataPosition() - posMarker3 >= totalSize3) {
            return p2pAddGroupConfigurationParams;
          }
          p2pAddGroupConfigurationParams.keyMgmtMask = source.readInt();
          if (source.dataPosition() - posMarker3 >= totalSize3) {
            return p2pAddGroupConfigurationParams;
          }
          p2pAddGroupConfigurationParams.vendorData = source.createTypedArray(OuiKeyedData.CREATOR);
          return p2pAddGroupConfigurationParams;
        } finally {
          if (posMarker3 > Integer.MAX_VALUE - totalSize3) {
            throw new BadParcelableException("Overflow in the size of parcelable");
          }
          source.setDataPosition(posMarker3 + totalSize3);
        }
      case 4:
        // getClass() on the parcel throws NullPointerException when source is null, before
        // anything is read.
        source.getClass();
        int resultCode = source.readInt();
        // A nonzero int marks that an Intent follows; zero leaves intent null and reads nothing
        // more.
        if (source.readInt() != 0) {
          intent = Intent.CREATOR.createFromParcel(source);
        }
        return new ActivityResult(intent, resultCode);
      case 5:
        source.getClass();
        Parcelable readParcelable = source.readParcelable(IntentSender.class.getClassLoader());
        // Fails with NullPointerException if the IntentSender was read back as null; the fill-in
        // Intent on the next line may be null.
        readParcelable.getClass();
        IntentSender intentSender = (IntentSender) readParcelable;
        Intent fillInIntent = (Intent) source.readParcelable(Intent.class.getClassLoader());
        int flagsMask = source.readInt();
        // The last int read becomes the fourth constructor argument, after flagsMask, so the two
        // ints must not be swapped.
        return new IntentSenderRequest(intentSender, fillInIntent, flagsMask, source.readInt());
      case 6:
        // The SavedState constructor consumes its own part of the parcel first; mShowDropdown
        // follows as a single byte, where any nonzero value means true.
        AppCompatSpinner$SavedState savedState = new AppCompatSpinner$SavedState(source);
        savedState.mShowDropdown = source.readByte() != 0;
        return savedState;
      case 7:
        // As in case 6, the constructor reads first, and the scroll position is the int that
        // follows.
        NestedScrollView$SavedState savedState2 = new NestedScrollView$SavedState(source);
        savedState2.scrollPosition = source.readInt();
        return savedState2;
      case 8:
        return new BackStackRecordState(source);
      case 9:
        return new BackStackState(source);
      case 10:
        FragmentManager$LaunchedFragmentInfo launchedFragmentInfo = new FragmentManager$LaunchedFragmentInfo();
        launchedFragmentInfo.mWho = source.readString();
        launchedFragmentInfo.mRequestCode = source.readInt();
        return launchedFragmentInfo;
      case 11:
        // These defaults are all overwritten by the reads below; the reads must follow this exact
        // order, with the back stack array before its index.
        FragmentManagerState fragmentManagerState = new FragmentManagerState();
        fragmentManagerState.mPrimaryNavActiveWho = null;
        fragmentManagerState.mBackStackStateKeys = new ArrayList<>();
        fragmentManagerState.mBackStackStates = new ArrayList<>();
        fragmentManagerState.mActive = source.createStringArrayList();
        fragmentManagerState.mAdded = source.createStringArrayList();
        fragmentManagerState.mBackStack = source.createTypedArray(BackStackRecordState.CREATOR);
        fragmentManagerState.mBackStackIndex = source.readInt();
        fragmentManagerState.mPrimaryNavActiveWho = source.readString();
        fragmentManagerState.mBackStackStateKeys = source.createStringArrayList();
        fragmentManagerState.mBackStackStates = source.createTypedArrayList(BackStackState.CREATOR);
        fragmentManagerState.mLaunchedFragments = source.createTypedArrayList(FragmentManager$LaunchedFragmentInfo.CREATOR);
        return fragmentManagerState;
      case 12:
        return new ParcelImpl(source);
      case 13:
        source.getClass();
        // A boolean stored as an int: zero is false, and any other value is true.
        return new ParcelableBoolean(source.readInt() != 0);
      case 14:
        source.getClass();
        return new ParcelableInt(source.readInt());
      case 15:
        source.getClass();
        // The count prefix sizes the list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException before any element is read.
        int listSize = source.readInt();
        ArrayList arrayList = new ArrayList(listSize);
        while (index != listSize) {
          // Each element is read with its own class information through readParcelable, using this
          // library's class loader.
          arrayList.add(source.readParcelable(ParcelableList.class.getClassLoader()));
          index++;
        }
        return new ParcelableList(arrayList);
      case 16:
        source.getClass();
        // Wraps whatever Parcelable is read, which may be null, without checking its type.
        return new ParcelableThrowable$Direct(source.readParcelable(ParcelableThrowable$Direct.class.getClassLoader()));
      case 17:
        source.getClass();
        return new ParcelableThrowable$Other(source.readString());
      case 18:
        source.getClass();
        return new ParcelableThrowable$Serialized(source.createByteArray());
      case 19:
        source.getClass();
        return new RootCommandRequest(source.readParcelable(RootCommandRequest.class.getClassLoader()));
      case 20:
        source.getClass();
        // The result code int comes before the Bundle, and the Bundle is read with this class's
        // loader.
        return new RootCommandResponse(source.readInt(), source.readBundle(RootCommandResponse.class.getClassLoader()));
      case 21:
        source.getClass();
        int entryCount = source.readInt();
        ArrayList arrayList2 = new ArrayList(entryCount);
        // The entries are read directly through ClientStatsEntry.CREATOR, so no class name
        // precedes each one, unlike the list in case 15; a negative count throws as in case 15.
        while (index != entryCount) {
          arrayList2.add(ClientStatsEntry.CREATOR.createFromParcel(source));
          index++;
        }
        return new ClientStats(arrayList2);
      case 22:
        source.getClass();
        // The string is turned into a TrafficStatsSource by name. It is followed by five longs
        // read in order, and Java evaluates the arguments left to right, so their order is the
        // written order.
        return new ClientStatsEntry(TrafficStatsSource.valueOf(source.readString()), source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong());
      case 23:
        source.getClass();
        return new Dump(source.readString());
      case 24:
        source.getClass();
        int firstInt = source.readInt();
        String firstString = source.readString();
        String secondString = source.readString();
        int secondInt = source.readInt();
        int thirdInt = source.readInt();
        // The read order (int, string, string, int, int) differs from the constructor's order
        // (int, int, int, string, string), so the reads are held in locals first.
        return new IpSecForwardPolicyCommand(firstInt, secondInt, thirdInt, firstString, secondString);
      case 25:
        source.getClass();
        // Reads, in order: byte array, string, two ints, a boolean stored as an int, and then a
        // count-prefixed array of OuiKeyedData.
        byte[] bArr = source.createByteArray();
        String readString = source.readString();
        int readInt1 = source.readInt();
        int readInt2 = source.readInt();
        boolean z = source.readInt() != 0;
        int vendorDataCount = source.readInt();
        // A negative vendorDataCount makes the array allocation throw NegativeArraySizeException.
        OuiKeyedData[] vendorData = new OuiKeyedData[vendorDataCount];
        while (index != vendorDataCount) {
          ((Object[]) vendorData)[index] = source.readParcelable(RepeaterCommands$AddPersistentGroupWithConfig.class.getClassLoader());
          index++;
        }
        return new RepeaterCommands$AddPersistentGroupWithConfig(bArr, readString, readInt1, readInt2, z, vendorData);
      case 26:
        source.getClass();
        // The int is read and discarded only to advance the parcel position; the result type
        // carries no data.
        source.readInt();
        return new RepeaterCommands$MacRandomizationResult$Applied();
      case 27:
        source.getClass();
        // The cast throws ClassCastException if the Parcelable read is not a ParcelableThrowable;
        // a null read passes through as null.
        return new RepeaterCommands$MacRandomizationResult$Failure((ParcelableThrowable) source.readParcelable(RepeaterCommands$MacRandomizationResult$Failure.class.getClassLoader()));
      case 28:
        source.getClass();
        // Nonzero is true, as in case 13.
        return new RepeaterCommands$MacRandomizationResult$Unsupported(source.readInt() != 0);
      default:
        source.getClass();
        // As in case 26, one int is consumed and ignored so the parcel position matches what was
        // written.
        source.readInt();
        return new RepeaterCommands$QuerySupplicantCapability();
    }
  }

  @Override // android.os.Parcelable.Creator
  public final Object[] newArray(int size) {
    // The mapping must match createFromParcel case for case, so that arrays built here can hold
    // the objects it returns; size is passed to the array allocation as given.
    switch (this.classId) {
      case 0:
        return new FragmentState[size];
      case 1:
        return new OuiKeyedData[size];
      case 2:
        return new IfaceInfo[size];
      case 3:
        return new P2pAddGroupConfigurationParams[size];
      case 4:
        return new ActivityResult[size];
      case 5:
        return new IntentSenderRequest[size];
      case 6:
        return new AppCompatSpinner$SavedState[size];
      case 7:
        return new NestedScrollView$SavedState[size];
      case 8:
        return new BackStackRecordState[size];
      case 9:
        return new BackStackState[size];
      case 10:
        return new FragmentManager$LaunchedFragmentInfo[size];
      case 11:
        return new FragmentManagerState[size];
      case 12:
        return new ParcelImpl[size];
      case 13:
        return new ParcelableBoolean[size];
      case 14:
        return new ParcelableInt[size];
      case 15:
        return new ParcelableList[size];
      case 16:
        return new ParcelableThrowable$Direct[size];
      case 17:
        return new ParcelableThrowable$Other[size];
      case 18:
        return new ParcelableThrowable$Serialized[size];
      case 19:
        return new RootCommandRequest[size];
      case 20:
        return new RootCommandResponse[size];
      case 21:
        return new ClientStats[size];
      case 22:
        return new ClientStatsEntry[size];
      case 23:
        return new Dump[size];
      case 24:
        return new IpSecForwardPolicyCommand[size];
      case 25:
        return new RepeaterCommands$AddPersistentGroupWithConfig[size];
      case 26:
        return new RepeaterCommands$MacRandomizationResult$Applied[size];
      case 27:
        return new RepeaterCommands$MacRandomizationResult$Failure[size];
      case 28:
        return new RepeaterCommands$MacRandomizationResult$Unsupported[size];
      default:
        return new RepeaterCommands$QuerySupplicantCapability[size];
    }
  }
}
