/*
 * Supplies fixed integer tables: int arrays named STYLEABLE_001 through STYLEABLE_149, and int
 * constants named STYLEABLE_nnn_INDEX_k whose value is always k, each giving a slot in the array
 * with the same three-digit number. An entry is read by pairing the two, so
 * STYLEABLE_020[STYLEABLE_020_INDEX_27] yields 2130970106, the last of that array's 28 ids. Every
 * index constant is below the length of its array, yet many arrays have no constants and several
 * slots in covered arrays have no name. The class is abstract, has no methods and only static
 * members, so nothing is computed: the arrays are built once when the class is initialized and
 * then shared by all readers.
 */
package app.ids;

// Attribute id arrays, and for each array the positions of its attributes.
public abstract class ResourceIds {
    /**
     * STYLEABLE_011 holds nine entries, slots 0 to 8, and this run names every one of them. As
     * static final ints set from literals these fields are constant variables, so other classes
     * compile the number itself into their own code; a changed value reaches them only once they
     * are recompiled, and reading one of these constants does not trigger initialization of this
     * class.
     */
    public static final int STYLEABLE_011_INDEX_0 = 0;
    public static final int STYLEABLE_011_INDEX_1 = 1;
    public static final int STYLEABLE_011_INDEX_2 = 2;
    /**
     * INDEX_3 reads 2130969072, the first of the larger-valued ids. The entries of STYLEABLE_011
     * ascend, so an id inserted before the end would shift the slots named by the later constants
     * and make them read a neighbour.
     */
    public static final int STYLEABLE_011_INDEX_3 = 3;
    public static final int STYLEABLE_011_INDEX_4 = 4;
    public static final int STYLEABLE_011_INDEX_5 = 5;
    public static final int STYLEABLE_011_INDEX_6 = 6;
    public static final int STYLEABLE_011_INDEX_7 = 7;
    /**
     * INDEX_8 reads the final entry, 2130969847; with nine entries a value of 9 would throw
     * ArrayIndexOutOfBoundsException instead of reading anything.
     */
    public static final int STYLEABLE_011_INDEX_8 = 8;
    /**
     * The three constants for STYLEABLE_013 name its three ids in order, so INDEX_0 reads
     * 2130969437 and INDEX_2 reads 2130969439.
     */
    public static final int STYLEABLE_013_INDEX_0 = 0;
    public static final int STYLEABLE_013_INDEX_1 = 1;
    public static final int STYLEABLE_013_INDEX_2 = 2;
    /**
     * Twenty-eight constants, 0 to 27, one per entry of STYLEABLE_020. Each must stay equal to its
     * slot: if an entry were inserted at slot k, every constant from k onward would have to rise
     * by one or it would return the id beside the intended one.
     */
    public static final int STYLEABLE_020_INDEX_0 = 0;
    public static final int STYLEABLE_020_INDEX_1 = 1;
    public static final int STYLEABLE_020_INDEX_2 = 2;
    public static final int STYLEABLE_020_INDEX_3 = 3;
    public static final int STYLEABLE_020_INDEX_4 = 4;
    public static final int STYLEABLE_020_INDEX_5 = 5;
    public static final int STYLEABLE_020_INDEX_6 = 6;
    public static final int STYLEABLE_020_INDEX_7 = 7;
    /**
     * Slots count entries, not id values: STYLEABLE_020 holds 2130968687 at slot 7 and 2130968689
     * at slot 8, so a position can't be worked out by subtracting the first id from the one
     * sought.
     */
    public static final int STYLEABLE_020_INDEX_8 = 8;
    public static final int STYLEABLE_020_INDEX_9 = 9;
    public static final int STYLEABLE_020_INDEX_10 = 10;
    public static final int STYLEABLE_020_INDEX_11 = 11;
    public static final int STYLEABLE_020_INDEX_12 = 12;
    public static final int STYLEABLE_020_INDEX_13 = 13;
    public static final int STYLEABLE_020_INDEX_14 = 14;
    public static final int STYLEABLE_020_INDEX_15 = 15;
    public static final int STYLEABLE_020_INDEX_16 = 16;
    public static final int STYLEABLE_020_INDEX_17 = 17;
    public static final int STYLEABLE_020_INDEX_18 = 18;
    /**
     * INDEX_19 and INDEX_20 read 2130969258 and 2130969259, after which the ids jump to 2130969352
     * at slot 21, so slot numbers and gaps between ids are unrelated.
     */
    public static final int STYLEABLE_020_INDEX_19 = 19;
    public static final int STYLEABLE_020_INDEX_20 = 20;
    public static final int STYLEABLE_020_INDEX_21 = 21;
    public static final int STYLEABLE_020_INDEX_22 = 22;
    public static final int STYLEABLE_020_INDEX_23 = 23;
    public static final int STYLEABLE_020_INDEX_24 = 24;
    public static final int STYLEABLE_020_INDEX_25 = 25;
    public static final int STYLEABLE_020_INDEX_26 = 26;
    public static final int STYLEABLE_020_INDEX_27 = 27;
    /**
     * STYLEABLE_021 has sixteen entries; this run starts at 1, so slots 1 to 15 carry names and
     * slot 0, holding 16843065, does not.
     */
    public static final int STYLEABLE_021_INDEX_1 = 1;
    public static final int STYLEABLE_021_INDEX_2 = 2;
    public static final int STYLEABLE_021_INDEX_3 = 3;
    public static final int STYLEABLE_021_INDEX_4 = 4;
    public static final int STYLEABLE_021_INDEX_5 = 5;
    public static final int STYLEABLE_021_INDEX_6 = 6;
    public static final int STYLEABLE_021_INDEX_7 = 7;
    /**
     * INDEX_8 reads 2130970055, and INDEX_15, the final slot, reads 2130970131.
     */
    public static final int STYLEABLE_021_INDEX_8 = 8;
    public static final int STYLEABLE_021_INDEX_9 = 9;
    public static final int STYLEABLE_021_INDEX_10 = 10;
    public static final int STYLEABLE_021_INDEX_11 = 11;
    public static final int STYLEABLE_021_INDEX_12 = 12;
    public static final int STYLEABLE_021_INDEX_13 = 13;
    public static final int STYLEABLE_021_INDEX_14 = 14;
    public static final int STYLEABLE_021_INDEX_15 = 15;
    /**
     * STYLEABLE_022 has seventeen entries, all named by constants 0 to 16. The same id can sit at
     * different slots in different arrays: 2130969072 is slot 2 here, slot 3 in STYLEABLE_011 and
     * slot 1 in STYLEABLE_049, so a constant from one run gives a different entry when applied to
     * another array.
     */
    public static final int STYLEABLE_022_INDEX_0 = 0;
    public static final int STYLEABLE_022_INDEX_1 = 1;
    public static final int STYLEABLE_022_INDEX_2 = 2;
    public static final int STYLEABLE_022_INDEX_3 = 3;
    public static final int STYLEABLE_022_INDEX_4 = 4;
    public static final int STYLEABLE_022_INDEX_5 = 5;
    public static final int STYLEABLE_022_INDEX_6 = 6;
    public static final int STYLEABLE_022_INDEX_7 = 7;
    public static final int STYLEABLE_022_INDEX_8 = 8;
    public static final int STYLEABLE_022_INDEX_9 = 9;
    public static final int STYLEABLE_022_INDEX_10 = 10;
    public static final int STYLEABLE_022_INDEX_11 = 11;
    public static final int STYLEABLE_022_INDEX_12 = 12;
    public static final int STYLEABLE_022_INDEX_13 = 13;
    public static final int STYLEABLE_022_INDEX_14 = 14;
    public static final int STYLEABLE_022_INDEX_15 = 15;
    public static final int STYLEABLE_022_INDEX_16 = 16;
    /**
     * STYLEABLE_023 has five entries and only slots 0 and 2 are named, reading 16843072 and
     * 2130969313; slots 1, 3 and 4 carry no constant.
     */
    public static final int STYLEABLE_023_INDEX_0 = 0;
    public static final int STYLEABLE_023_INDEX_2 = 2;
    /**
     * STYLEABLE_024 holds 25 entries. Constants run 0 to 22 and then jump to 24, leaving slot 23,
     * which holds 2130969754, without a name.
     */
    public static final int STYLEABLE_024_INDEX_0 = 0;
    public static final int STYLEABLE_024_INDEX_1 = 1;
    public static final int STYLEABLE_024_INDEX_2 = 2;
    public static final int STYLEABLE_024_INDEX_3 = 3;
    public static final int STYLEABLE_024_INDEX_4 = 4;
    public static final int STYLEABLE_024_INDEX_5 = 5;
    public static final int STYLEABLE_024_INDEX_6 = 6;
    public static final int STYLEABLE_024_INDEX_7 = 7;
    public static final int STYLEABLE_024_INDEX_8 = 8;
    public static final int STYLEABLE_024_INDEX_9 = 9;
    public static final int STYLEABLE_024_INDEX_10 = 10;
    public static final int STYLEABLE_024_INDEX_11 = 11;
    public static final int STYLEABLE_024_INDEX_12 = 12;
    public static final int STYLEABLE_024_INDEX_13 = 13;
    public static final int STYLEABLE_024_INDEX_14 = 14;
    public static final int STYLEABLE_024_INDEX_15 = 15;
    public static final int STYLEABLE_024_INDEX_16 = 16;
    public static final int STYLEABLE_024_INDEX_17 = 17;
    public static final int STYLEABLE_024_INDEX_18 = 18;
    public static final int STYLEABLE_024_INDEX_19 = 19;
    public static final int STYLEABLE_024_INDEX_20 = 20;
    public static final int STYLEABLE_024_INDEX_21 = 21;
    public static final int STYLEABLE_024_INDEX_22 = 22;
    /**
     * The value still equals the slot it reads, not the number of constants before it: this is the
     * 24th constant in the run but reads slot 24, the 25th and last entry, 2130969786.
     */
    public static final int STYLEABLE_024_INDEX_24 = 24;
    /**
     * The only constant for the thirteen-entry STYLEABLE_027; slot 3 holds 2130968775.
     */
    public static final int STYLEABLE_027_INDEX_3 = 3;
    /**
     * Slot 0 of the eleven-entry STYLEABLE_028 holds 2130968782, the first of eleven ids that rise
     * by one up to 2130968792.
     */
    public static final int STYLEABLE_028_INDEX_0 = 0;
    /**
     * STYLEABLE_030 has 42 entries. The run names 0, 1, 3 to 37 and 39 to 41; slot 2 (16842904)
     * and slot 38 (2130969754) have no constant, so INDEX_3 reads 16842923.
     */
    public static final int STYLEABLE_030_INDEX_0 = 0;
    public static final int STYLEABLE_030_INDEX_1 = 1;
    public static final int STYLEABLE_030_INDEX_3 = 3;
    public static final int STYLEABLE_030_INDEX_4 = 4;
    public static final int STYLEABLE_030_INDEX_5 = 5;
    public static final int STYLEABLE_030_INDEX_6 = 6;
    public static final int STYLEABLE_030_INDEX_7 = 7;
    public static final int STYLEABLE_030_INDEX_8 = 8;
    public static final int STYLEABLE_030_INDEX_9 = 9;
    public static final int STYLEABLE_030_INDEX_10 = 10;
    public static final int STYLEABLE_030_INDEX_11 = 11;
    public static final int STYLEABLE_030_INDEX_12 = 12;
    public static final int STYLEABLE_030_INDEX_13 = 13;
    public static final int STYLEABLE_030_INDEX_14 = 14;
    public static final int STYLEABLE_030_INDEX_15 = 15;
    public static final int STYLEABLE_030_INDEX_16 = 16;
    public static final int STYLEABLE_030_INDEX_17 = 17;
    public static final int STYLEABLE_030_INDEX_18 = 18;
    public static final int STYLEABLE_030_INDEX_19 = 19;
    public static final int STYLEABLE_030_INDEX_20 = 20;
    public static final int STYLEABLE_030_INDEX_21 = 21;
    public static final int STYLEABLE_030_INDEX_22 = 22;
    public static final int STYLEABLE_030_INDEX_23 = 23;
    public static final int STYLEABLE_030_INDEX_24 = 24;
    public static final int STYLEABLE_030_INDEX_25 = 25;
    public static final int STYLEABLE_030_INDEX_26 = 26;
    public static final int STYLEABLE_030_INDEX_27 = 27;
    public static final int STYLEABLE_030_INDEX_28 = 28;
    public static final int STYLEABLE_030_INDEX_29 = 29;
    public static final int STYLEABLE_030_INDEX_30 = 30;
    public static final int STYLEABLE_030_INDEX_31 = 31;
    public static final int STYLEABLE_030_INDEX_32 = 32;
    public static final int STYLEABLE_030_INDEX_33 = 33;
    public static final int STYLEABLE_030_INDEX_34 = 34;
    public static final int STYLEABLE_030_INDEX_35 = 35;
    public static final int STYLEABLE_030_INDEX_36 = 36;
    public static final int STYLEABLE_030_INDEX_37 = 37;
    /**
     * INDEX_39 follows INDEX_37 because slot 38 is skipped; it reads 2130969795, and INDEX_41
     * reads the last entry, 2130969985.
     */
    public static final int STYLEABLE_030_INDEX_39 = 39;
    public static final int STYLEABLE_030_INDEX_40 = 40;
    public static final int STYLEABLE_030_INDEX_41 = 41;
    /**
     * Seven constants for the seven entries of STYLEABLE_031, from 2130968801 at slot 0 to
     * 2130969808 at slot 6.
     */
    public static final int STYLEABLE_031_INDEX_0 = 0;
    public static final int STYLEABLE_031_INDEX_1 = 1;
    public static final int STYLEABLE_031_INDEX_2 = 2;
    public static final int STYLEABLE_031_INDEX_3 = 3;
    public static final int STYLEABLE_031_INDEX_4 = 4;
    public static final int STYLEABLE_031_INDEX_5 = 5;
    public static final int STYLEABLE_031_INDEX_6 = 6;
    /**
     * STYLEABLE_032 has five entries and these five constants name all of them; INDEX_4 reads
     * 2130969293.
     */
    public static final int STYLEABLE_032_INDEX_0 = 0;
    public static final int STYLEABLE_032_INDEX_1 = 1;
    public static final int STYLEABLE_032_INDEX_2 = 2;
    public static final int STYLEABLE_032_INDEX_3 = 3;
    public static final int STYLEABLE_032_INDEX_4 = 4;
    /**
     * The runs for STYLEABLE_033 and STYLEABLE_034 each cover their whole array, two entries and
     * three entries respectively.
     */
    public static final int STYLEABLE_033_INDEX_0 = 0;
    public static final int STYLEABLE_033_INDEX_1 = 1;
    public static final int STYLEABLE_034_INDEX_0 = 0;
    public static final int STYLEABLE_034_INDEX_1 = 1;
    public static final int STYLEABLE_034_INDEX_2 = 2;
    /**
     * STYLEABLE_049 has seven entries. Slot 1 holds 2130969072 and has no constant, so INDEX_2
     * reads 2130969125 even though it is the second constant in this run.
     */
    public static final int STYLEABLE_049_INDEX_0 = 0;
    public static final int STYLEABLE_049_INDEX_2 = 2;
    public static final int STYLEABLE_049_INDEX_3 = 3;
    public static final int STYLEABLE_049_INDEX_4 = 4;
    public static final int STYLEABLE_049_INDEX_5 = 5;
    public static final int STYLEABLE_049_INDEX_6 = 6;
    /**
     * Both entries of STYLEABLE_050 are named; INDEX_0 reads 2130968704 and INDEX_1 reads
     * 2130968705.
     */
    public static final int STYLEABLE_050_INDEX_0 = 0;
    public static final int STYLEABLE_050_INDEX_1 = 1;
    /**
     * STYLEABLE_051 has seventeen entries. Constants cover 0 to 12, then 15 and 16; slots 13 and
     * 14, holding 2130969743 and 2130969754, have no name.
     */
    public static final int STYLEABLE_051_INDEX_0 = 0;
    public static final int STYLEABLE_051_INDEX_1 = 1;
    public static final int STYLEABLE_051_INDEX_2 = 2;
    public static final int STYLEABLE_051_INDEX_3 = 3;
    public static final int STYLEABLE_051_INDEX_4 = 4;
    public static final int STYLEABLE_051_INDEX_5 = 5;
    public static final int STYLEABLE_051_INDEX_6 = 6;
    public static final int STYLEABLE_051_INDEX_7 = 7;
    public static final int STYLEABLE_051_INDEX_8 = 8;
    public static final int STYLEABLE_051_INDEX_9 = 9;
    public static final int STYLEABLE_051_INDEX_10 = 10;
    public static final int STYLEABLE_051_INDEX_11 = 11;
    public static final int STYLEABLE_051_INDEX_12 = 12;
    /**
     * INDEX_15 reads 2130969795 and INDEX_16 the last entry, 2130970097.
     */
    public static final int STYLEABLE_051_INDEX_15 = 15;
    public static final int STYLEABLE_051_INDEX_16 = 16;
    /**
     * STYLEABLE_052 has one entry, 2130968704, the same value as slot 0 of STYLEABLE_050. The two
     * arrays are separate objects, so an element assigned in one is not seen through the other.
     */
    public static final int STYLEABLE_052_INDEX_0 = 0;
    /**
     * The two constants for STYLEABLE_054 name its two entries, 2130969255 and 2130969448.
     */
    public static final int STYLEABLE_054_INDEX_0 = 0;
    public static final int STYLEABLE_054_INDEX_1 = 1;
    /**
     * STYLEABLE_057 has three entries and all three are named: 16843017, 16843264 and 2130969210.
     */
    public static final int STYLEABLE_057_INDEX_0 = 0;
    public static final int STYLEABLE_057_INDEX_1 = 1;
    public static final int STYLEABLE_057_INDEX_2 = 2;
    /**
     * Only slots 4 to 6 of the nine-entry STYLEABLE_063 are named, reading 2130969646, 2130969648
     * and 2130969649; slots 0 to 3, 7 and 8 carry no constant.
     */
    public static final int STYLEABLE_063_INDEX_4 = 4;
    public static final int STYLEABLE_063_INDEX_5 = 5;
    public static final int STYLEABLE_063_INDEX_6 = 6;
    /**
     * Four constants for the four entries of STYLEABLE_072; INDEX_2 reads 2130970071.
     */
    public static final int STYLEABLE_072_INDEX_0 = 0;
    public static final int STYLEABLE_072_INDEX_1 = 1;
    public static final int STYLEABLE_072_INDEX_2 = 2;
    public static final int STYLEABLE_072_INDEX_3 = 3;
    /**
     * STYLEABLE_077 has seven entries, each named here; INDEX_2 reads 2130969063.
     */
    public static final int STYLEABLE_077_INDEX_0 = 0;
    public static final int STYLEABLE_077_INDEX_1 = 1;
    public static final int STYLEABLE_077_INDEX_2 = 2;
    public static final int STYLEABLE_077_INDEX_3 = 3;
    public static final int STYLEABLE_077_INDEX_4 = 4;
    public static final int STYLEABLE_077_INDEX_5 = 5;
    public static final int STYLEABLE_077_INDEX_6 = 6;
    /**
     * STYLEABLE_078 has 22 entries. Constants cover 0 to 17 and 19 to 21, skipping slot 18, which
     * holds 2130969754.
     */
    public static final int STYLEABLE_078_INDEX_0 = 0;
    public static final int STYLEABLE_078_INDEX_1 = 1;
    public static final int STYLEABLE_078_INDEX_2 = 2;
    public static final int STYLEABLE_078_INDEX_3 = 3;
    public static final int STYLEABLE_078_INDEX_4 = 4;
    public static final int STYLEABLE_078_INDEX_5 = 5;
    public static final int STYLEABLE_078_INDEX_6 = 6;
    public static final int STYLEABLE_078_INDEX_7 = 7;
    public static final int STYLEABLE_078_INDEX_8 = 8;
    public static final int STYLEABLE_078_INDEX_9 = 9;
    public static final int STYLEABLE_078_INDEX_10 = 10;
    public static final int STYLEABLE_078_INDEX_11 = 11;
    public static final int STYLEABLE_078_INDEX_12 = 12;
    public static final int STYLEABLE_078_INDEX_13 = 13;
    public static final int STYLEABLE_078_INDEX_14 = 14;
    public static final int STYLEABLE_078_INDEX_15 = 15;
    public static final int STYLEABLE_078_INDEX_16 = 16;
    public static final int STYLEABLE_078_INDEX_17 = 17;
    /**
     * INDEX_19 reads 2130969850; INDEX_21 reads the final entry, 2130970037.
     */
    public static final int STYLEABLE_078_INDEX_19 = 19;
    public static final int STYLEABLE_078_INDEX_20 = 20;
    public static final int STYLEABLE_078_INDEX_21 = 21;
    /**
     * Six constants for the six entries of STYLEABLE_079, from 16842766 at slot 0 to 2130969754 at
     * slot 5.
     */
    public static final int STYLEABLE_079_INDEX_0 = 0;
    public static final int STYLEABLE_079_INDEX_1 = 1;
    public static final int STYLEABLE_079_INDEX_2 = 2;
    public static final int STYLEABLE_079_INDEX_3 = 3;
    public static final int STYLEABLE_079_INDEX_4 = 4;
    public static final int STYLEABLE_079_INDEX_5 = 5;
    /**
     * Four of the eight entries of STYLEABLE_080 are named: slot 0 reads 16842766, slot 2 reads
     * 2130968800, slot 4 reads 2130969740 and slot 7 reads the last, 2130969808.
     */
    public static final int STYLEABLE_080_INDEX_0 = 0;
    public static final int STYLEABLE_080_INDEX_2 = 2;
    public static final int STYLEABLE_080_INDEX_4 = 4;
    public static final int STYLEABLE_080_INDEX_7 = 7;
    /**
     * STYLEABLE_081 has eleven entries. The run skips slot 0 (16843277) and slot 6 (2130969630),
     * so INDEX_7 reads 2130969704 and INDEX_10 reads the last entry, 2130970146.
     */
    public static final int STYLEABLE_081_INDEX_1 = 1;
    public static final int STYLEABLE_081_INDEX_2 = 2;
    public static final int STYLEABLE_081_INDEX_3 = 3;
    public static final int STYLEABLE_081_INDEX_4 = 4;
    public static final int STYLEABLE_081_INDEX_5 = 5;
    public static final int STYLEABLE_081_INDEX_7 = 7;
    public static final int STYLEABLE_081_INDEX_8 = 8;
    public static final int STYLEABLE_081_INDEX_9 = 9;
    public static final int STYLEABLE_081_INDEX_10 = 10;
    /**
     * Ten constants cover the ten entries of STYLEABLE_082; slots 0 to 3 hold 16843191 to 16843194
     * and INDEX_9 reads 2130969338.
     */
    public static final int STYLEABLE_082_INDEX_0 = 0;
    public static final int STYLEABLE_082_INDEX_1 = 1;
    public static final int STYLEABLE_082_INDEX_2 = 2;
    public static final int STYLEABLE_082_INDEX_3 = 3;
    public static final int STYLEABLE_082_INDEX_4 = 4;
    public static final int STYLEABLE_082_INDEX_5 = 5;
    public static final int STYLEABLE_082_INDEX_6 = 6;
    public static final int STYLEABLE_082_INDEX_7 = 7;
    public static final int STYLEABLE_082_INDEX_8 = 8;
    public static final int STYLEABLE_082_INDEX_9 = 9;
    /**
     * STYLEABLE_083 has thirteen entries. Slots 0 to 7, 11 and 12 are named; slots 8 to 10,
     * holding 2130969743, 2130969754 and 2130969840, are not.
     */
    public static final int STYLEABLE_083_INDEX_0 = 0;
    public static final int STYLEABLE_083_INDEX_1 = 1;
    public static final int STYLEABLE_083_INDEX_2 = 2;
    public static final int STYLEABLE_083_INDEX_3 = 3;
    public static final int STYLEABLE_083_INDEX_4 = 4;
    public static final int STYLEABLE_083_INDEX_5 = 5;
    public static final int STYLEABLE_083_INDEX_6 = 6;
    public static final int STYLEABLE_083_INDEX_7 = 7;
    /**
     * INDEX_11 and INDEX_12 read 2130969850 and 2130969851, the last two entries.
     */
    public static final int STYLEABLE_083_INDEX_11 = 11;
    public static final int STYLEABLE_083_INDEX_12 = 12;
    /**
     * STYLEABLE_084 has eleven entries; slot 5, holding 2130968761, has no constant, so INDEX_6
     * reads 2130968793.
     */
    public static final int STYLEABLE_084_INDEX_0 = 0;
    public static final int STYLEABLE_084_INDEX_1 = 1;
    public static final int STYLEABLE_084_INDEX_2 = 2;
    public static final int STYLEABLE_084_INDEX_3 = 3;
    public static final int STYLEABLE_084_INDEX_4 = 4;
    public static final int STYLEABLE_084_INDEX_6 = 6;
    public static final int STYLEABLE_084_INDEX_7 = 7;
    public static final int STYLEABLE_084_INDEX_8 = 8;
    public static final int STYLEABLE_084_INDEX_9 = 9;
    public static final int STYLEABLE_084_INDEX_10 = 10;
    /**
     * STYLEABLE_086 has five entries; constants name slots 0 to 3, and slot 4, holding 2130969354,
     * has no name.
     */
    public static final int STYLEABLE_086_INDEX_0 = 0;
    public static final int STYLEABLE_086_INDEX_1 = 1;
    public static final int STYLEABLE_086_INDEX_2 = 2;
    public static final int STYLEABLE_086_INDEX_3 = 3;
    /**
     * STYLEABLE_087, STYLEABLE_088 and STYLEABLE_089 each hold two entries, and each of the runs
     * here names both slots of its array.
     */
    public static final int STYLEABLE_087_INDEX_0 = 0;
    public static final int STYLEABLE_087_INDEX_1 = 1;
    public static final int STYLEABLE_088_INDEX_0 = 0;
    public static final int STYLEABLE_088_INDEX_1 = 1;
    public static final int STYLEABLE_089_INDEX_0 = 0;
    public static final int STYLEABLE_089_INDEX_1 = 1;
    /**
     * All five entries of STYLEABLE_091 are named; INDEX_2 reads 16844159 and INDEX_4 reads
     * 2130969446.
     */
    public static final int STYLEABLE_091_INDEX_0 = 0;
    public static final int STYLEABLE_091_INDEX_1 = 1;
    public static final int STYLEABLE_091_INDEX_2 = 2;
    public static final int STYLEABLE_091_INDEX_3 = 3;
    public static final int STYLEABLE_091_INDEX_4 = 4;
    /**
     * STYLEABLE_092 holds the same 16844159 and 2130969446 as STYLEABLE_091, but at slots 1 and 2
     * rather than 2 and 4, so each array needs its own constants.
     */
    public static final int STYLEABLE_092_INDEX_0 = 0;
    public static final int STYLEABLE_092_INDEX_1 = 1;
    public static final int STYLEABLE_092_INDEX_2 = 2;
    /**
     * Five constants for the five entries of STYLEABLE_094, reading 2130969469 through 2130970021.
     */
    public static final int STYLEABLE_094_INDEX_0 = 0;
    public static final int STYLEABLE_094_INDEX_1 = 1;
    public static final int STYLEABLE_094_INDEX_2 = 2;
    public static final int STYLEABLE_094_INDEX_3 = 3;
    public static final int STYLEABLE_094_INDEX_4 = 4;
    /**
     * Twelve constants name all twelve entries of STYLEABLE_104; INDEX_11 reads 2130969743.
     */
    public static final int STYLEABLE_104_INDEX_0 = 0;
    public static final int STYLEABLE_104_INDEX_1 = 1;
    public static final int STYLEABLE_104_INDEX_2 = 2;
    public static final int STYLEABLE_104_INDEX_3 = 3;
    public static final int STYLEABLE_104_INDEX_4 = 4;
    public static final int STYLEABLE_104_INDEX_5 = 5;
    public static final int STYLEABLE_104_INDEX_6 = 6;
    public static final int STYLEABLE_104_INDEX_7 = 7;
    public static final int STYLEABLE_104_INDEX_8 = 8;
    public static final int STYLEABLE_104_INDEX_9 = 9;
    public static final int STYLEABLE_104_INDEX_10 = 10;
    public static final int STYLEABLE_104_INDEX_11 = 11;
    /**
     * Twenty-four constants cover the 24 entries of STYLEABLE_105; INDEX_2 reads 2130969072 and
     * INDEX_23 reads 2130969553.
     */
    public static final int STYLEABLE_105_INDEX_0 = 0;
    public static final int STYLEABLE_105_INDEX_1 = 1;
    public static final int STYLEABLE_105_INDEX_2 = 2;
    public static final int STYLEABLE_105_INDEX_3 = 3;
    public static final int STYLEABLE_105_INDEX_4 = 4;
    public static final int STYLEABLE_105_INDEX_5 = 5;
    public static final int STYLEABLE_105_INDEX_6 = 6;
    public static final int STYLEABLE_105_INDEX_7 = 7;
    public static final int STYLEABLE_105_INDEX_8 = 8;
    public static final int STYLEABLE_105_INDEX_9 = 9;
    public static final int STYLEABLE_105_INDEX_10 = 10;
    public static final int STYLEABLE_105_INDEX_11 = 11;
    public static final int STYLEABLE_105_INDEX_12 = 12;
    public static final int STYLEABLE_105_INDEX_13 = 13;
    public static final int STYLEABLE_105_INDEX_14 = 14;
    public static final int STYLEABLE_105_INDEX_15 = 15;
    public static final int STYLEABLE_105_INDEX_16 = 16;
    public static final int STYLEABLE_105_INDEX_17 = 17;
    public static final int STYLEABLE_105_INDEX_18 = 18;
    public static final int STYLEABLE_105_INDEX_19 = 19;
    public static final int STYLEABLE_105_INDEX_20 = 20;
    public static final int STYLEABLE_105_INDEX_21 = 21;
    public static final int STYLEABLE_105_INDEX_22 = 22;
    public static final int STYLEABLE_105_INDEX_23 = 23;
    /**
     * STYLEABLE_113 has the single entry 2130969517, which is also slot 1 of STYLEABLE_034.
     */
    public static final int STYLEABLE_113_INDEX_0 = 0;
    /**
     * STYLEABLE_116 has twelve entries but only slot 0, holding 16842948, is named.
     */
    public static final int STYLEABLE_116_INDEX_0 = 0;
    /**
     * STYLEABLE_118 has one entry, 2130968712, and this constant names it.
     */
    public static final int STYLEABLE_118_INDEX_0 = 0;
    /**
     * All thirteen entries of STYLEABLE_119 are named; INDEX_6 reads 2130969072 and INDEX_12 reads
     * 2130970019.
     */
    public static final int STYLEABLE_119_INDEX_0 = 0;
    public static final int STYLEABLE_119_INDEX_1 = 1;
    public static final int STYLEABLE_119_INDEX_2 = 2;
    public static final int STYLEABLE_119_INDEX_3 = 3;
    public static final int STYLEABLE_119_INDEX_4 = 4;
    public static final int STYLEABLE_119_INDEX_5 = 5;
    public static final int STYLEABLE_119_INDEX_6 = 6;
    public static final int STYLEABLE_119_INDEX_7 = 7;
    public static final int STYLEABLE_119_INDEX_8 = 8;
    public static final int STYLEABLE_119_INDEX_9 = 9;
    public static final int STYLEABLE_119_INDEX_10 = 10;
    public static final int STYLEABLE_119_INDEX_11 = 11;
    public static final int STYLEABLE_119_INDEX_12 = 12;
    /**
     * STYLEABLE_120 has 29 entries and twelve named slots: 0, 3, 4, 7 to 11, 16, 17, 24 and 27.
     * INDEX_3 reads 16843087 because slots 1 and 2 are skipped.
     */
    public static final int STYLEABLE_120_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_8 = 8;
    public static final int STYLEABLE_120_INDEX_9 = 9;
    public static final int STYLEABLE_120_INDEX_10 = 10;
    public static final int STYLEABLE_120_INDEX_11 = 11;
    /**
     * INDEX_16 and INDEX_17 read 2130969232 and 2130969241; further on, INDEX_24 reads 2130969732
     * and INDEX_27 reads 2130970098, one short of the last entry, 2130970113.
     */
    public static final int STYLEABLE_120_INDEX_16 = 16;
    public static final int STYLEABLE_120_INDEX_17 = 17;
    public static final int STYLEABLE_120_INDEX_24 = 24;
    public static final int STYLEABLE_120_INDEX_27 = 27;
    /**
     * Ten constants cover STYLEABLE_121. Its ids ascend but skip 2130968987, so slot 4 holds
     * 2130968986 and slot 5 holds 2130968988.
     */
    public static final int STYLEABLE_121_INDEX_0 = 0;
    public static final int STYLEABLE_121_INDEX_1 = 1;
    public static final int STYLEABLE_121_INDEX_2 = 2;
    public static final int STYLEABLE_121_INDEX_3 = 3;
    public static final int STYLEABLE_121_INDEX_4 = 4;
    public static final int STYLEABLE_121_INDEX_5 = 5;
    public static final int STYLEABLE_121_INDEX_6 = 6;
    public static final int STYLEABLE_121_INDEX_7 = 7;
    public static final int STYLEABLE_121_INDEX_8 = 8;
    public static final int STYLEABLE_121_INDEX_9 = 9;
    /**
     * STYLEABLE_122 has eleven entries; slots 0 to 6, 9 and 10 are named, while slots 7 and 8,
     * holding 2130969743 and 2130969754, are not.
     */
    public static final int STYLEABLE_122_INDEX_0 = 0;
    public static final int STYLEABLE_122_INDEX_1 = 1;
    public static final int STYLEABLE_122_INDEX_2 = 2;
    public static final int STYLEABLE_122_INDEX_3 = 3;
    public static final int STYLEABLE_122_INDEX_4 = 4;
    public static final int STYLEABLE_122_INDEX_5 = 5;
    public static final int STYLEABLE_122_INDEX_6 = 6;
    public static final int STYLEABLE_122_INDEX_9 = 9;
    public static final int STYLEABLE_122_INDEX_10 = 10;
    /**
     * STYLEABLE_123 has eight entries and only slots 2 to 6 are named: INDEX_2 reads 16843840 and
     * INDEX_6 reads 2130969743.
     */
    public static final int STYLEABLE_123_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_3 = 3;
    public static final int STYLEABLE_123_INDEX_4 = 4;
    public static final int STYLEABLE_123_INDEX_5 = 5;
    public static final int STYLEABLE_123_INDEX_6 = 6;
    /**
     * STYLEABLE_124 has forty entries. Every slot from 0 to 39 is named except slot 1, which holds
     * 16842788, so INDEX_2 reads 16842948.
     */
    public static final int STYLEABLE_124_INDEX_0 = 0;
    public static final int STYLEABLE_124_INDEX_2 = 2;
    public static final int STYLEABLE_124_INDEX_3 = 3;
    public static final int STYLEABLE_124_INDEX_4 = 4;
    public static final int STYLEABLE_124_INDEX_5 = 5;
    public static final int STYLEABLE_124_INDEX_6 = 6;
    public static final int STYLEABLE_124_INDEX_7 = 7;
    public static final int STYLEABLE_124_INDEX_8 = 8;
    public static final int STYLEABLE_124_INDEX_9 = 9;
    public static final int STYLEABLE_124_INDEX_10 = 10;
    public static final int STYLEABLE_124_INDEX_11 = 11;
    public static final int STYLEABLE_124_INDEX_12 = 12;
    public static final int STYLEABLE_124_INDEX_13 = 13;
    public static final int STYLEABLE_124_INDEX_14 = 14;
    public static final int STYLEABLE_124_INDEX_15 = 15;
    public static final int STYLEABLE_124_INDEX_16 = 16;
    public static final int STYLEABLE_124_INDEX_17 = 17;
    public static final int STYLEABLE_124_INDEX_18 = 18;
    public static final int STYLEABLE_124_INDEX_19 = 19;
    public static final int STYLEABLE_124_INDEX_20 = 20;
    public static final int STYLEABLE_124_INDEX_21 = 21;
    public static final int STYLEABLE_124_INDEX_22 = 22;
    public static final int STYLEABLE_124_INDEX_23 = 23;
    public static final int STYLEABLE_124_INDEX_24 = 24;
    public static final int STYLEABLE_124_INDEX_25 = 25;
    public static final int STYLEABLE_124_INDEX_26 = 26;
    public static final int STYLEABLE_124_INDEX_27 = 27;
    public static final int STYLEABLE_124_INDEX_28 = 28;
    public static final int STYLEABLE_124_INDEX_29 = 29;
    public static final int STYLEABLE_124_INDEX_30 = 30;
    public static final int STYLEABLE_124_INDEX_31 = 31;
    public static final int STYLEABLE_124_INDEX_32 = 32;
    public static final int STYLEABLE_124_INDEX_33 = 33;
    public static final int STYLEABLE_124_INDEX_34 = 34;
    public static final int STYLEABLE_124_INDEX_35 = 35;
    public static final int STYLEABLE_124_INDEX_36 = 36;
    public static final int STYLEABLE_124_INDEX_37 = 37;
    public static final int STYLEABLE_124_INDEX_38 = 38;
    /**
     * INDEX_39 reads the final entry of STYLEABLE_124, 2130970073.
     */
    public static final int STYLEABLE_124_INDEX_39 = 39;
    /**
     * All ten entries of STYLEABLE_126 are named; INDEX_6 reads 2130969072.
     */
    public static final int STYLEABLE_126_INDEX_0 = 0;
    public static final int STYLEABLE_126_INDEX_1 = 1;
    public static final int STYLEABLE_126_INDEX_2 = 2;
    public static final int STYLEABLE_126_INDEX_3 = 3;
    public static final int STYLEABLE_126_INDEX_4 = 4;
    public static final int STYLEABLE_126_INDEX_5 = 5;
    public static final int STYLEABLE_126_INDEX_6 = 6;
    public static final int STYLEABLE_126_INDEX_7 = 7;
    public static final int STYLEABLE_126_INDEX_8 = 8;
    public static final int STYLEABLE_126_INDEX_9 = 9;
    /**
     * STYLEABLE_131 has the single entry 2130970132.
     */
    public static final int STYLEABLE_131_INDEX_0 = 0;
    /**
     * STYLEABLE_135 has three entries, 16842754, 16842994 and 16843087, each named here.
     */
    public static final int STYLEABLE_135_INDEX_0 = 0;
    public static final int STYLEABLE_135_INDEX_1 = 1;
    public static final int STYLEABLE_135_INDEX_2 = 2;
    /**
     * Twenty-seven constants cover STYLEABLE_136. Its ids ascend with gaps, so slot 21 holds
     * 2130969896, slot 22 holds 2130969898 and slot 24 holds 2130969901.
     */
    public static final int STYLEABLE_136_INDEX_0 = 0;
    public static final int STYLEABLE_136_INDEX_1 = 1;
    public static final int STYLEABLE_136_INDEX_2 = 2;
    public static final int STYLEABLE_136_INDEX_3 = 3;
    public static final int STYLEABLE_136_INDEX_4 = 4;
    public static final int STYLEABLE_136_INDEX_5 = 5;
    public static final int STYLEABLE_136_INDEX_6 = 6;
    public static final int STYLEABLE_136_INDEX_7 = 7;
    public static final int STYLEABLE_136_INDEX_8 = 8;
    public static final int STYLEABLE_136_INDEX_9 = 9;
    public static final int STYLEABLE_136_INDEX_10 = 10;
    public static final int STYLEABLE_136_INDEX_11 = 11;
    public static final int STYLEABLE_136_INDEX_12 = 12;
    public static final int STYLEABLE_136_INDEX_13 = 13;
    public static final int STYLEABLE_136_INDEX_14 = 14;
    public static final int STYLEABLE_136_INDEX_15 = 15;
    public static final int STYLEABLE_136_INDEX_16 = 16;
    public static final int STYLEABLE_136_INDEX_17 = 17;
    public static final int STYLEABLE_136_INDEX_18 = 18;
    public static final int STYLEABLE_136_INDEX_19 = 19;
    public static final int STYLEABLE_136_INDEX_20 = 20;
    public static final int STYLEABLE_136_INDEX_21 = 21;
    public static final int STYLEABLE_136_INDEX_22 = 22;
    public static final int STYLEABLE_136_INDEX_23 = 23;
    public static final int STYLEABLE_136_INDEX_24 = 24;
    public static final int STYLEABLE_136_INDEX_25 = 25;
    public static final int STYLEABLE_136_INDEX_26 = 26;
    /**
     * STYLEABLE_137 has sixteen entries. Slots 0 to 10, 12 and 14 are named; slots 11, 13 and 15
     * hold 16844165, 2130969200 and 2130969980 and have no constant.
     */
    public static final int STYLEABLE_137_INDEX_0 = 0;
    public static final int STYLEABLE_137_INDEX_1 = 1;
    public static final int STYLEABLE_137_INDEX_2 = 2;
    public static final int STYLEABLE_137_INDEX_3 = 3;
    public static final int STYLEABLE_137_INDEX_4 = 4;
    public static final int STYLEABLE_137_INDEX_5 = 5;
    public static final int STYLEABLE_137_INDEX_6 = 6;
    public static final int STYLEABLE_137_INDEX_7 = 7;
    public static final int STYLEABLE_137_INDEX_8 = 8;
    public static final int STYLEABLE_137_INDEX_9 = 9;
    public static final int STYLEABLE_137_INDEX_10 = 10;
    /**
     * INDEX_12 reads 2130969191 and INDEX_14 reads 2130969909.
     */
    public static final int STYLEABLE_137_INDEX_12 = 12;
    public static final int STYLEABLE_137_INDEX_14 = 14;
    /**
     * STYLEABLE_138 has one entry, 2130969975.
     */
    public static final int STYLEABLE_138_INDEX_0 = 0;
    /**
     * STYLEABLE_139 has 75 entries, and this run names slots 0 to 62 and 65 to 74; slots 63 and
     * 64, holding 2130969743 and 2130969754, are skipped. INDEX_7 reads 2130968730, the first of
     * its larger ids.
     */
    public static final int STYLEABLE_139_INDEX_0 = 0;
    public static final int STYLEABLE_139_INDEX_1 = 1;
    public static final int STYLEABLE_139_INDEX_2 = 2;
    public static final int STYLEABLE_139_INDEX_3 = 3;
    public static final int STYLEABLE_139_INDEX_4 = 4;
    public static final int STYLEABLE_139_INDEX_5 = 5;
    public static final int STYLEABLE_139_INDEX_6 = 6;
    public static final int STYLEABLE_139_INDEX_7 = 7;
    public static final int STYLEABLE_139_INDEX_8 = 8;
    public static final int STYLEABLE_139_INDEX_9 = 9;
    public static final int STYLEABLE_139_INDEX_10 = 10;
    public static final int STYLEABLE_139_INDEX_11 = 11;
    public static final int STYLEABLE_139_INDEX_12 = 12;
    public static final int STYLEABLE_139_INDEX_13 = 13;
    public static final int STYLEABLE_139_INDEX_14 = 14;
    public static final int STYLEABLE_139_INDEX_15 = 15;
    public static final int STYLEABLE_139_INDEX_16 = 16;
    public static final int STYLEABLE_139_INDEX_17 = 17;
    public static final int STYLEABLE_139_INDEX_18 = 18;
    public static final int STYLEABLE_139_INDEX_19 = 19;
    public static final int STYLEABLE_139_INDEX_20 = 20;
    public static final int STYLEABLE_139_INDEX_21 = 21;
    public static final int STYLEABLE_139_INDEX_22 = 22;
    public static final int STYLEABLE_139_INDEX_23 = 23;
    public static final int STYLEABLE_139_INDEX_24 = 24;
    public static final int STYLEABLE_139_INDEX_25 = 25;
    public static final int STYLEABLE_139_INDEX_26 = 26;
    public static final int STYLEABLE_139_INDEX_27 = 27;
    public static final int STYLEABLE_139_INDEX_28 = 28;
    public static final int STYLEABLE_139_INDEX_29 = 29;
    public static final int STYLEABLE_139_INDEX_30 = 30;
    public static final int STYLEABLE_139_INDEX_31 = 31;
    public static final int STYLEABLE_139_INDEX_32 = 32;
    public static final int STYLEABLE_139_INDEX_33 = 33;
    public static final int STYLEABLE_139_INDEX_34 = 34;
    public static final int STYLEABLE_139_INDEX_35 = 35;
    public static final int STYLEABLE_139_INDEX_36 = 36;
    public static final int STYLEABLE_139_INDEX_37 = 37;
    public static final int STYLEABLE_139_INDEX_38 = 38;
    public static final int STYLEABLE_139_INDEX_39 = 39;
    public static final int STYLEABLE_139_INDEX_40 = 40;
    public static final int STYLEABLE_139_INDEX_41 = 41;
    public static final int STYLEABLE_139_INDEX_42 = 42;
    public static final int STYLEABLE_139_INDEX_43 = 43;
    public static final int STYLEABLE_139_INDEX_44 = 44;
    public static final int STYLEABLE_139_INDEX_45 = 45;
    public static final int STYLEABLE_139_INDEX_46 = 46;
    public static final int STYLEABLE_139_INDEX_47 = 47;
    public static final int STYLEABLE_139_INDEX_48 = 48;
    public static final int STYLEABLE_139_INDEX_49 = 49;
    public static final int STYLEABLE_139_INDEX_50 = 50;
    public static final int STYLEABLE_139_INDEX_51 = 51;
    public static final int STYLEABLE_139_INDEX_52 = 52;
    public static final int STYLEABLE_139_INDEX_53 = 53;
    public static final int STYLEABLE_139_INDEX_54 = 54;
    public static final int STYLEABLE_139_INDEX_55 = 55;
    public static final int STYLEABLE_139_INDEX_56 = 56;
    public static final int STYLEABLE_139_INDEX_57 = 57;
    public static final int STYLEABLE_139_INDEX_58 = 58;
    public static final int STYLEABLE_139_INDEX_59 = 59;
    public static final int STYLEABLE_139_INDEX_60 = 60;
    public static final int STYLEABLE_139_INDEX_61 = 61;
    public static final int STYLEABLE_139_INDEX_62 = 62;
    /**
     * INDEX_65 reads 2130969828, and INDEX_74 reads the last entry, 2130969868.
     */
    public static final int STYLEABLE_139_INDEX_65 = 65;
    public static final int STYLEABLE_139_INDEX_66 = 66;
    public static final int STYLEABLE_139_INDEX_67 = 67;
    public static final int STYLEABLE_139_INDEX_68 = 68;
    public static final int STYLEABLE_139_INDEX_69 = 69;
    public static final int STYLEABLE_139_INDEX_70 = 70;
    public static final int STYLEABLE_139_INDEX_71 = 71;
    public static final int STYLEABLE_139_INDEX_72 = 72;
    public static final int STYLEABLE_139_INDEX_73 = 73;
    public static final int STYLEABLE_139_INDEX_74 = 74;
    /**
     * Three constants name the three entries of STYLEABLE_140: 16842804, 2130969087 and
     * 2130969088.
     */
    public static final int STYLEABLE_140_INDEX_0 = 0;
    public static final int STYLEABLE_140_INDEX_1 = 1;
    public static final int STYLEABLE_140_INDEX_2 = 2;
    /**
     * STYLEABLE_142 has nine entries, all named; INDEX_7 reads 2130968680 and INDEX_8 reads
     * 2130969794.
     */
    public static final int STYLEABLE_142_INDEX_0 = 0;
    public static final int STYLEABLE_142_INDEX_1 = 1;
    public static final int STYLEABLE_142_INDEX_2 = 2;
    public static final int STYLEABLE_142_INDEX_3 = 3;
    public static final int STYLEABLE_142_INDEX_4 = 4;
    public static final int STYLEABLE_142_INDEX_5 = 5;
    public static final int STYLEABLE_142_INDEX_6 = 6;
    public static final int STYLEABLE_142_INDEX_7 = 7;
    public static final int STYLEABLE_142_INDEX_8 = 8;

    /**
     * Each array declaration creates its own array object, filled by the static initializer when
     * the class is first initialized, such as on the first read of one of these array fields. The
     * final modifier fixes only the reference: an element assigned through one of these fields is
     * seen by every later reader of it. STYLEABLE_001 holds 29 entries, and no index constant
     * names any of its slots.
     */
    public static final int[] STYLEABLE_001 = {2130968671, 2130968678, 2130968679, 2130968963, 2130968964, 2130968965,
            2130968966, 2130968967, 2130968968, 2130969010, 2130969032, 2130969033, 2130969072, 2130969234, 2130969243,
            2130969253, 2130969254, 2130969261, 2130969287, 2130969320, 2130969468, 2130969624, 2130969682, 2130969690,
            2130969691, 2130969860, 2130969865, 2130970020, 2130970036};
    /**
     * A one-entry array, so only index 0 is valid. Its value 16842931 also opens STYLEABLE_044,
     * STYLEABLE_071 and STYLEABLE_107.
     */
    public static final int[] STYLEABLE_002 = {16842931};
    public static final int[] STYLEABLE_003 = {16843071};
    /**
     * An empty array: its length is 0, any index including 0 throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times. STYLEABLE_014 is empty
     * too, yet the two are distinct objects.
     */
    public static final int[] STYLEABLE_004 = {};
    /**
     * Six entries whose first two, 2130968671 and 2130968678, are also the first two of
     * STYLEABLE_001; from slot 2 on the arrays differ, so slot numbers agree between them only for
     * those two.
     */
    public static final int[] STYLEABLE_005 = {2130968671, 2130968678, 2130968854, 2130969234, 2130969865, 2130970036};
    public static final int[] STYLEABLE_006 = {2130969101, 2130969295};
    public static final int[] STYLEABLE_007 = {16842994, 2130968752, 2130968755, 2130969455, 2130969456, 2130969620,
            2130969798, 2130969806};
    /**
     * Holds the same six values in the same order as STYLEABLE_129. Arrays.equals reports the two
     * equal but == does not, and an element changed in one stays unchanged in the other.
     */
    public static final int[] STYLEABLE_008 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_009 = {16842960, 16843161};
    /**
     * Four entries led by 16843161, which is also the sole entry of STYLEABLE_130 and slot 1 of
     * STYLEABLE_009.
     */
    public static final int[] STYLEABLE_010 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Entries ascend from 16842964 to 2130969847 and are read through the STYLEABLE_011_INDEX
     * constants, so INDEX_5 yields 2130969442.
     */
    public static final int[] STYLEABLE_011 = {16842964, 16843919, 16844096, 2130969072, 2130969102, 2130969442,
            2130969443, 2130969444, 2130969847};
    public static final int[] STYLEABLE_012 = {2130969838, 2130969839, 2130969843, 2130969844};
    public static final int[] STYLEABLE_013 = {2130969437, 2130969438, 2130969439};
    public static final int[] STYLEABLE_014 = {};
    public static final int[] STYLEABLE_015 = {16843033, 2130969825, 2130970017, 2130970018};
    public static final int[] STYLEABLE_016 = {16843074, 2130970010, 2130970011, 2130970012};
    public static final int[] STYLEABLE_017 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_018 = {16842804, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663,
            2130969051, 2130969052, 2130969053, 2130969054, 2130969056, 2130969057, 2130969058, 2130969059, 2130969076,
            2130969151, 2130969191, 2130969200, 2130969353, 2130969446, 2130969909, 2130969980};
    /**
     * 127 entries with no index constants. Even the largest values here, such as 2130970142, sit
     * below Integer.MAX_VALUE, 2147483647, so each literal is a valid positive int.
     */
    public static final int[] STYLEABLE_019 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968615, 2130968628, 2130968629, 2130968630, 2130968631, 2130968655, 2130968721, 2130968744,
            2130968745, 2130968746, 2130968747, 2130968748, 2130968758, 2130968759, 2130968799, 2130968810, 2130968870,
            2130968871, 2130968872, 2130968876, 2130968877, 2130968878, 2130968879, 2130968906, 2130968908, 2130968930,
            2130968979, 2130969029, 2130969030, 2130969031, 2130969038, 2130969044, 2130969064, 2130969065, 2130969068,
            2130969069, 2130969070, 2130969253, 2130969275, 2130969451, 2130969452, 2130969453, 2130969454, 2130969457,
            2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969655,
            2130969656, 2130969657, 2130969681, 2130969683, 2130969702, 2130969705, 2130969706, 2130969707, 2130969733,
            2130969735, 2130969736, 2130969737, 2130969817, 2130969818, 2130969873, 2130969944, 2130969946, 2130969947,
            2130969948, 2130969950, 2130969951, 2130969952, 2130969953, 2130969968, 2130969969, 2130970039, 2130970040,
            2130970043, 2130970044, 2130970107, 2130970133, 2130970134, 2130970135, 2130970136, 2130970137, 2130970138,
            2130970139, 2130970140, 2130970141, 2130970142};
    /**
     * Each slot here has a STYLEABLE_020_INDEX constant; INDEX_0 reads 2130968653 and INDEX_26
     * reads 2130970105.
     */
    public static final int[] STYLEABLE_020 = {2130968653, 2130968672, 2130968682, 2130968683, 2130968684, 2130968685,
            2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695,
            2130968696, 2130968697, 2130968698, 2130968699, 2130969258, 2130969259, 2130969352, 2130969543, 2130969548,
            2130969631, 2130969633, 2130970105, 2130970106};
    /**
     * Sixteen ascending entries; the first, 16843065, is the only one below 2130969239, which sits
     * at slot 1.
     */
    public static final int[] STYLEABLE_021 = {16843065, 2130969239, 2130969286, 2130969289, 2130969294, 2130969558,
            2130969787, 2130969789, 2130970055, 2130970058, 2130970074, 2130970121, 2130970127, 2130970129, 2130970130,
            2130970131};
    public static final int[] STYLEABLE_022 = {2130968616, 2130968680, 2130969072, 2130969133, 2130969134, 2130969135,
            2130969136, 2130969137, 2130969138, 2130969139, 2130969244, 2130969554, 2130969623, 2130969646, 2130969648,
            2130969649, 2130969717};
    public static final int[] STYLEABLE_023 = {16843072, 2130968936, 2130969313, 2130969743, 2130969754};
    /**
     * Slots 18 to 20 hold 2130969646, 2130969648 and 2130969649, the same ids that
     * STYLEABLE_063_INDEX_4 to INDEX_6 read from STYLEABLE_063; reaching them here takes
     * STYLEABLE_024_INDEX_18 to INDEX_20.
     */
    public static final int[] STYLEABLE_024 = {16843039, 16843040, 16843840, 2130968680, 2130968706, 2130968707,
            2130968708, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968716, 2130969216,
            2130969476, 2130969477, 2130969478, 2130969646, 2130969648, 2130969649, 2130969653, 2130969743, 2130969754,
            2130969786};
    /**
     * A one-entry array with no index constants; only index 0, holding 2130968634, is valid.
     */
    public static final int[] STYLEABLE_025 = {2130968634};
    public static final int[] STYLEABLE_026 = {2130969701, 2130969785};
    /**
     * Thirteen entries; slot 0, 16843071, is also the sole entry of STYLEABLE_003, and slot 1,
     * 16843072, opens STYLEABLE_023.
     */
    public static final int[] STYLEABLE_027 = {16843071, 16843072, 2130968774, 2130968775, 2130968776, 2130968778,
            2130968779, 2130968780, 2130968970, 2130968971, 2130968973, 2130968974, 2130968976};
    public static final int[] STYLEABLE_028 = {2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787,
            2130968788, 2130968789, 2130968790, 2130968791, 2130968792};
    public static final int[] STYLEABLE_029 = {16843016, 2130968796, 2130968797, 2130968798};
    /**
     * Forty-two entries: seven smaller ids in slots 0 to 6, then 35 larger ones from 2130968802
     * on.
     */
    public static final int[] STYLEABLE_030 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968802, 2130968803, 2130968807, 2130968808, 2130968811, 2130968812, 2130968813, 2130968815, 2130968816,
            2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968826, 2130968827, 2130968828, 2130968830,
            2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130969089, 2130969240,
            2130969262, 2130969267, 2130969719, 2130969743, 2130969754, 2130969795, 2130969970, 2130969985};
    public static final int[] STYLEABLE_031 = {2130968801, 2130968822, 2130968823, 2130968824, 2130969740, 2130969807,
            2130969808};
    public static final int[] STYLEABLE_032 = {2130969285, 2130969288, 2130969290, 2130969292, 2130969293};
    public static final int[] STYLEABLE_033 = {2130968843, 2130968846};
    public static final int[] STYLEABLE_034 = {2130968844, 2130969517, 2130969741};
    /**
     * 32 entries and no index constants; they ascend from 2130968859 to 2130970038.
     */
    public static final int[] STYLEABLE_035 = {2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968977,
            2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
            2130969122, 2130969123, 2130969132, 2130969208, 2130969547, 2130969726, 2130969728, 2130969848, 2130969860,
            2130969862, 2130970020, 2130970022, 2130970023, 2130970030, 2130970032, 2130970035, 2130970038};
    public static final int[] STYLEABLE_036 = {2130969367, 2130969368};
    public static final int[] STYLEABLE_037 = {16843173, 16843551, 16844359, 2130968635, 2130969344};
    public static final int[] STYLEABLE_038 = {16843015, 2130968749, 2130968761, 2130968762};
    /**
     * 124 entries, none named by a constant. Slot 0 holds 16842948, as in STYLEABLE_040 and
     * STYLEABLE_042, while 16842960 at slot 1 recurs at slot 1 of STYLEABLE_042 and is absent from
     * STYLEABLE_040.
     */
    public static final int[] STYLEABLE_039 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968640, 2130968643, 2130968701, 2130968702, 2130968703, 2130968795, 2130968941, 2130968942, 2130969050,
            2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
            2130969180, 2130969181, 2130969182, 2130969183, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969229, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
            2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412,
            2130969413, 2130969414, 2130969416, 2130969417, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425,
            2130969426, 2130969427, 2130969430, 2130969441, 2130969608, 2130969615, 2130969663, 2130969674, 2130969679,
            2130969696, 2130969697, 2130969698, 2130970077, 2130970079, 2130970081, 2130970112};
    public static final int[] STYLEABLE_040 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968701, 2130968702,
            2130968703, 2130968795, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968938, 2130968941,
            2130968942, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178,
            2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969185, 2130969186, 2130969187, 2130969188,
            2130969189, 2130969229, 2130969360, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
            2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
            2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392,
            2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401,
            2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410,
            2130969411, 2130969412, 2130969413, 2130969414, 2130969416, 2130969417, 2130969421, 2130969422, 2130969423,
            2130969424, 2130969425, 2130969426, 2130969427, 2130969430, 2130969435, 2130969441};
    public static final int[] STYLEABLE_041 = {2130968961, 2130969678};
    public static final int[] STYLEABLE_042 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968640, 2130968643, 2130968701, 2130968702, 2130968703, 2130968795, 2130968937,
            2130968941, 2130968942, 2130969028, 2130969050, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175,
            2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969185,
            2130969186, 2130969187, 2130969188, 2130969189, 2130969229, 2130969369, 2130969370, 2130969371, 2130969372,
            2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
            2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969388, 2130969389, 2130969390, 2130969391,
            2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400,
            2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409,
            2130969411, 2130969412, 2130969413, 2130969414, 2130969416, 2130969417, 2130969421, 2130969422, 2130969423,
            2130969424, 2130969425, 2130969426, 2130969427, 2130969430, 2130969441, 2130969608, 2130969615, 2130969663,
            2130969674, 2130969679, 2130969698, 2130969836, 2130970079, 2130970081};
    public static final int[] STYLEABLE_043 = {2130969343, 2130969846};
    public static final int[] STYLEABLE_044 = {16842931, 2130969364, 2130969365, 2130969366, 2130969415, 2130969428,
            2130969429};
    public static final int[] STYLEABLE_045 = {2130968652, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008,
            2130969009, 2130969011, 2130969012, 2130969013, 2130969556};
    public static final int[] STYLEABLE_046 = {2130968680, 2130969646, 2130969653};
    public static final int[] STYLEABLE_047 = {2130968650, 2130968651, 2130968700, 2130968869, 2130969055, 2130969214,
            2130969816, 2130969991};
    /**
     * One entry, 2130969072, the value STYLEABLE_049 keeps at its unnamed slot 1.
     */
    public static final int[] STYLEABLE_048 = {2130969072};
    /**
     * Seven entries whose named slots are 0 and 2 to 6; INDEX_6 reads the last, 2130969799.
     */
    public static final int[] STYLEABLE_049 = {2130968858, 2130969072, 2130969125, 2130969126, 2130969240, 2130969795,
            2130969799};
    public static final int[] STYLEABLE_050 = {2130968704, 2130968705};
    public static final int[] STYLEABLE_051 = {16842766, 2130968680, 2130968681, 2130968720, 2130969072, 2130969089,
            2130969140, 2130969141, 2130969240, 2130969260, 2130969545, 2130969689, 2130969719, 2130969743, 2130969754,
            2130969795, 2130970097};
    public static final int[] STYLEABLE_052 = {2130968704};
    public static final int[] STYLEABLE_053 = {2130968680, 2130969474, 2130969476, 2130969477, 2130969478};
    public static final int[] STYLEABLE_054 = {2130969255, 2130969448};
    public static final int[] STYLEABLE_055 = {2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
            2130969198};
    public static final int[] STYLEABLE_056 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969190, 2130969199,
            2130969200, 2130969201, 2130970086};
    public static final int[] STYLEABLE_057 = {16843017, 16843264, 2130969210};
    public static final int[] STYLEABLE_058 = {16842755, 16842960, 16842961};
    /**
     * Holds the first and last entries of STYLEABLE_058 without its middle one, so 16842961 sits
     * at slot 1 here and slot 2 there.
     */
    public static final int[] STYLEABLE_059 = {16842755, 16842961};
    public static final int[] STYLEABLE_060 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_061 = {16843173, 16844052};
    public static final int[] STYLEABLE_062 = {2130968638, 2130968717, 2130968743, 2130968978, 2130968999, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969644, 2130969721, 2130969722, 2130969723, 2130970120};
    public static final int[] STYLEABLE_063 = {2130969474, 2130969476, 2130969477, 2130969478, 2130969646, 2130969648,
            2130969649, 2130969651, 2130969653};
    public static final int[] STYLEABLE_064 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969003, 2130969213, 2130969608, 2130969616,
            2130970077, 2130970079, 2130970081};
    /**
     * Twenty-one entries whose first sixteen match STYLEABLE_067 slot for slot; from slot 16 on
     * they part, with 2130970123 here against 2130970122 there, and slot 20 holding 2130970128
     * here against 2130970126 there.
     */
    public static final int[] STYLEABLE_065 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969003, 2130969213, 2130969608, 2130969616, 2130970079, 2130970081,
            2130970123, 2130970124, 2130970125, 2130970126, 2130970128};
    public static final int[] STYLEABLE_066 = {2130969003, 2130969050, 2130969213, 2130969341, 2130969616, 2130969663,
            2130969669, 2130969670, 2130969671, 2130969672, 2130969809, 2130970079};
    public static final int[] STYLEABLE_067 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969003, 2130969213, 2130969608, 2130969616, 2130970079, 2130970081,
            2130970122, 2130970123, 2130970124, 2130970125, 2130970126};
    public static final int[] STYLEABLE_068 = {2130969213, 2130969616, 2130969617, 2130969618, 2130969634, 2130969636,
            2130969637, 2130970083, 2130970084, 2130970085, 2130970109, 2130970110, 2130970111};
    public static final int[] STYLEABLE_069 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968701, 2130968702, 2130968703, 2130968795, 2130968941, 2130968942, 2130969229,
            2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
            2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
            2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
            2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969404, 2130969405,
            2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414,
            2130969416, 2130969417, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427,
            2130969430, 2130969441, 2130969544, 2130969550, 2130969557, 2130969561};
    public static final int[] STYLEABLE_070 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969033, 2130969042,
            2130969552, 2130969793};
    public static final int[] STYLEABLE_071 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_072 = {2130969284, 2130969291, 2130970071, 2130970073};
    public static final int[] STYLEABLE_073 = {16843436, 16843437};
    public static final int[] STYLEABLE_074 = {2130968944, 2130968945, 2130968960, 2130969289, 2130969293};
    public static final int[] STYLEABLE_075 = {2130968673, 2130968674, 2130968675, 2130968676, 2130968680};
    public static final int[] STYLEABLE_076 = {2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491};
    /**
     * Seven entries, each named by a STYLEABLE_077_INDEX constant; INDEX_0 reads 16843296.
     */
    public static final int[] STYLEABLE_077 = {16843296, 16843916, 2130969063, 2130969802, 2130969803, 2130969804,
            2130969805};
    /**
     * Slot 18 holds 2130969754, the one slot of this 22-entry array that no STYLEABLE_078 constant
     * names.
     */
    public static final int[] STYLEABLE_078 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968680,
            2130968681, 2130968987, 2130969072, 2130969261, 2130969263, 2130969265, 2130969266, 2130969268, 2130969269,
            2130969719, 2130969743, 2130969754, 2130969850, 2130969851, 2130970037};
    public static final int[] STYLEABLE_079 = {16842766, 16843027, 2130968757, 2130969296, 2130969743, 2130969754};
    public static final int[] STYLEABLE_080 = {16842766, 16843027, 2130968800, 2130969296, 2130969740, 2130969743,
            2130969754, 2130969808};
    public static final int[] STYLEABLE_081 = {16843277, 2130968680, 2130969016, 2130969017, 2130969018, 2130969019,
            2130969630, 2130969704, 2130970144, 2130970145, 2130970146};
    public static final int[] STYLEABLE_082 = {16843191, 16843192, 16843193, 16843194, 2130969310, 2130969324,
            2130969325, 2130969332, 2130969333, 2130969338};
    public static final int[] STYLEABLE_083 = {16843237, 2130968777, 2130968802, 2130968804, 2130968805, 2130968806,
            2130968807, 2130969719, 2130969743, 2130969754, 2130969840, 2130969850, 2130969851};
    public static final int[] STYLEABLE_084 = {16843015, 2130968749, 2130968751, 2130968753, 2130968754, 2130968761,
            2130968793, 2130968809, 2130969091, 2130969098, 2130970099};
    public static final int[] STYLEABLE_085 = {2130969841, 2130969842};
    public static final int[] STYLEABLE_086 = {2130969034, 2130969039, 2130969040, 2130969043, 2130969354};
    public static final int[] STYLEABLE_087 = {2130968761, 2130970099};
    /**
     * Two entries, 2130969743 and 2130969754, both named here by STYLEABLE_088_INDEX_0 and
     * INDEX_1.
     */
    public static final int[] STYLEABLE_088 = {2130969743, 2130969754};
    public static final int[] STYLEABLE_089 = {2130969015, 2130969849};
    public static final int[] STYLEABLE_090 = {2130969995, 2130969996, 2130969997, 2130969998, 2130970060, 2130970061,
            2130970062};
    public static final int[] STYLEABLE_091 = {16843958, 16844144, 16844159, 2130969200, 2130969446};
    public static final int[] STYLEABLE_092 = {16842804, 16844159, 2130969446};
    public static final int[] STYLEABLE_093 = {2130968680, 2130968845, 2130969342};
    public static final int[] STYLEABLE_094 = {2130969469, 2130969471, 2130969623, 2130969861, 2130970021};
    public static final int[] STYLEABLE_095 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Twenty-three entries and no index constants; 2130968591 sits at slot 13.
     */
    public static final int[] STYLEABLE_096 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968636,
            2130968962, 2130969268, 2130969269, 2130969632, 2130969788, 2130970046};
    public static final int[] STYLEABLE_097 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969688, 2130969852};
    public static final int[] STYLEABLE_098 = {2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567};
    public static final int[] STYLEABLE_099 = {2130968640, 2130968643, 2130969050, 2130969607, 2130969615, 2130969663,
            2130969696, 2130969697, 2130969698, 2130970079};
    public static final int[] STYLEABLE_100 = {2130969635, 2130969638};
    public static final int[] STYLEABLE_101 = {2130968647, 2130969000, 2130969360, 2130969568, 2130969608, 2130969796};
    public static final int[] STYLEABLE_102 = {2130969021, 2130969361};
    public static final int[] STYLEABLE_103 = {2130969905, 2130969906, 2130969907};
    /**
     * Twelve entries, all named by STYLEABLE_104 constants, from 16843093 at slot 0 to 2130969743
     * at slot 11.
     */
    public static final int[] STYLEABLE_104 = {16843093, 16843097, 16843173, 2130969103, 2130969104, 2130969105,
            2130969106, 2130969107, 2130969110, 2130969124, 2130969475, 2130969743};
    public static final int[] STYLEABLE_105 = {2130968614, 2130968680, 2130969072, 2130969256, 2130969257, 2130969264,
            2130969308, 2130969309, 2130969311, 2130969314, 2130969316, 2130969317, 2130969321, 2130969322, 2130969323,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969347, 2130969348, 2130969351, 2130969551, 2130969553};
    public static final int[] STYLEABLE_106 = {2130968857, 2130968969, 2130969102, 2130969109, 2130969111, 2130969112,
            2130969232, 2130969233, 2130969319, 2130969331, 2130969555, 2130969646, 2130969651, 2130969653, 2130969729,
            2130969743, 2130969754, 2130969857};
    /**
     * Thirty-eight entries with no index constants; 16842931 at slot 0 is the same value held
     * alone by STYLEABLE_002.
     */
    public static final int[] STYLEABLE_107 = {16842931, 16842964, 16842973, 16843039, 2130968723, 2130969039,
            2130969040, 2130969061, 2130969072, 2130969086, 2130969232, 2130969309, 2130969312, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
            2130969330, 2130969334, 2130969336, 2130969338, 2130969339, 2130969553, 2130969743, 2130969754, 2130969835,
            2130969853, 2130969854, 2130969855, 2130969856, 2130970047};
    public static final int[] STYLEABLE_108 = {2130968841, 2130969904};
    public static final int[] STYLEABLE_109 = {2130968654, 2130969047, 2130969048, 2130969049, 2130969445, 2130969540,
            2130969549, 2130969619, 2130969628, 2130969640, 2130969720, 2130969820, 2130969821, 2130969822, 2130969823,
            2130969824, 2130970051, 2130970052, 2130970053};
    /**
     * Three entries; 16843126 at slot 0 appears at slot 1 in STYLEABLE_127.
     */
    public static final int[] STYLEABLE_110 = {16843126, 16843465, 2130969643};
    public static final int[] STYLEABLE_111 = {2130969837};
    public static final int[] STYLEABLE_112 = {16842972, 16843551, 2130969403, 2130969608, 2130970112};
    public static final int[] STYLEABLE_113 = {2130969517};
    public static final int[] STYLEABLE_114 = {2130969559, 2130970104};
    public static final int[] STYLEABLE_115 = {2130969645, 2130969652};
    public static final int[] STYLEABLE_116 = {16842948, 16842987, 16842993, 2130969145, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969362, 2130969718, 2130969815, 2130969826};
    public static final int[] STYLEABLE_117 = {2130969297};
    public static final int[] STYLEABLE_118 = {2130968712};
    public static final int[] STYLEABLE_119 = {16842804, 16843087, 16843088, 2130968680, 2130969022, 2130969024,
            2130969072, 2130969209, 2130969241, 2130969623, 2130969850, 2130969851, 2130970019};
    public static final int[] STYLEABLE_120 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968641, 2130968642, 2130968658, 2130968670, 2130968680, 2130968847, 2130968935, 2130969023, 2130969217,
            2130969232, 2130969241, 2130969270, 2130969359, 2130969699, 2130969700, 2130969730, 2130969731, 2130969732,
            2130969858, 2130969869, 2130970098, 2130970113};
    public static final int[] STYLEABLE_121 = {2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988,
            2130968989, 2130968990, 2130968991, 2130968992};
    public static final int[] STYLEABLE_122 = {2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975,
            2130968976, 2130969743, 2130969754, 2130969850, 2130969851};
    public static final int[] STYLEABLE_123 = {16843039, 16843040, 16843840, 2130968680, 2130968706, 2130968981,
            2130969743, 2130969754};
    /**
     * Forty entries; slot 1, 16842788, is the one slot without a STYLEABLE_124 constant.
     */
    public static final int[] STYLEABLE_124 = {16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130969230,
            2130969231, 2130969346, 2130969349, 2130969560, 2130969992, 2130969993, 2130969994, 2130969999, 2130970000,
            2130970001, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970013, 2130970014, 2130970015,
            2130970016, 2130970055, 2130970056, 2130970057, 2130970059, 2130970063, 2130970064, 2130970065, 2130970066,
            2130970067, 2130970068, 2130970069, 2130970070, 2130970072, 2130970073};
    public static final int[] STYLEABLE_125 = {2130969811, 2130969812, 2130969813};
    public static final int[] STYLEABLE_126 = {16843039, 2130968612, 2130968644, 2130968677, 2130968680, 2130968681,
            2130969072, 2130969541, 2130969743, 2130969754};
    public static final int[] STYLEABLE_127 = {16842930, 16843126, 16843131, 16843362, 2130969682};
    public static final int[] STYLEABLE_128 = {16842960, 2130968943};
    /**
     * Same contents as STYLEABLE_008 but a separate array object.
     */
    public static final int[] STYLEABLE_129 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_130 = {16843161};
    public static final int[] STYLEABLE_131 = {2130970132};
    public static final int[] STYLEABLE_132 = {2130969025};
    public static final int[] STYLEABLE_133 = {16843044, 16843045, 16843074, 2130969797, 2130969819, 2130969871,
            2130969872, 2130969874, 2130970002, 2130970003, 2130970004, 2130970054, 2130970075, 2130970076};
    public static final int[] STYLEABLE_134 = {2130970099};
    public static final int[] STYLEABLE_135 = {16842754, 16842994, 16843087};
    /**
     * Twenty-seven entries ascending from 2130969875 to 2130969903, with each slot covered by a
     * STYLEABLE_136 constant.
     */
    public static final int[] STYLEABLE_136 = {2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880,
            2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889,
            2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969898, 2130969899,
            2130969901, 2130969902, 2130969903};
    public static final int[] STYLEABLE_137 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969191, 2130969200, 2130969909, 2130969980};
    public static final int[] STYLEABLE_138 = {2130969975};
    /**
     * Seventy-five entries, the most of any array that has index constants here; slots 7 to 74
     * hold the larger ids, ascending from 2130968730 to 2130969868.
     */
    public static final int[] STYLEABLE_139 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738,
            2130968739, 2130968740, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969001,
            2130969002, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
            2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100, 2130969108,
            2130969235, 2130969236, 2130969237, 2130969238, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969675, 2130969676, 2130969677, 2130969685,
            2130969686, 2130969687, 2130969743, 2130969754, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832,
            2130969833, 2130969834, 2130969866, 2130969867, 2130969868};
    public static final int[] STYLEABLE_140 = {16842804, 2130969087, 2130969088};
    /**
     * Thirty entries and no index constants, ending at 2130970034.
     */
    public static final int[] STYLEABLE_141 = {16842927, 16843072, 2130968750, 2130968855, 2130968856, 2130968963,
            2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130969468, 2130969470, 2130969542, 2130969553,
            2130969621, 2130969622, 2130969682, 2130969860, 2130969863, 2130969864, 2130970020, 2130970024, 2130970025,
            2130970026, 2130970027, 2130970028, 2130970029, 2130970033, 2130970034};
    /**
     * Nine entries, each named by a STYLEABLE_142 constant, with INDEX_0 reading 16842804.
     */
    public static final int[] STYLEABLE_142 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968680, 2130969794};
    /**
     * Twelve entries and no index constants: eleven smaller ids, 16843552 to 16843840, then
     * 2130970077.
     */
    public static final int[] STYLEABLE_143 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130970077};
    public static final int[] STYLEABLE_144 = {16842960, 2130968664, 2130968939, 2130968940, 2130969066, 2130969361,
            2130969605, 2130969663, 2130969827, 2130970078, 2130970080};
    public static final int[] STYLEABLE_145 = {2130968943, 2130969713, 2130969714, 2130969715, 2130969716};
    public static final int[] STYLEABLE_146 = {16842752, 16842970, 2130969647, 2130969650, 2130969990};
    public static final int[] STYLEABLE_147 = {16842964, 2130968680, 2130968681};
    /**
     * A one-entry array holding 16842948, the value that also opens STYLEABLE_039, STYLEABLE_040,
     * STYLEABLE_042 and STYLEABLE_069.
     */
    public static final int[] STYLEABLE_148 = {16842948};
    /**
     * STYLEABLE_149 holds three entries, 16842960, 16842994 and 16842995, and has no index
     * constants.
     */
    public static final int[] STYLEABLE_149 = {16842960, 16842994, 16842995};
}
