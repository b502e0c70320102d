/*
 * Holds integer ID arrays, one per attribute set, and int constants that each give a position
 * inside one of those arrays. There are no methods, and every field gets its value once, when the
 * class is initialised. A reader fetches one attribute by indexing an array with its matching
 * constant: STYLEABLE_11[STYLEABLE_11_INDEX_3] yields 2130968991. Each constant only fits its own
 * array, because the same ID sits at different positions in different arrays. Every INDEX constant
 * is a compile-time constant, so Java copies its value into each class that reads it. No call
 * order is required.
 */
package ui.resources;

/**
  * Attribute sets of styled views, each followed by the indices of its attributes
  * within that set.
  */
public final class ResourceIds {

    /**
     * 29 IDs in ascending order, and no INDEX constant names a position in this array. 2130968991
     * sits at position 12 here, at position 3 in STYLEABLE_11 and at position 1 in STYLEABLE_22,
     * so a position number from one array never carries over to another.
     */
    public static final int[] STYLEABLE_1 = {
         2130968649,
         2130968656,
         2130968657,
         2130968878,
         2130968879,
         2130968880,
         2130968881,
         2130968882,
         2130968883,
         2130968925,
         2130968958,
         2130968960,
         2130968991,
         2130969124,
         2130969131,
         2130969137,
         2130969138,
         2130969147,
         2130969166,
         2130969189,
         2130969318,
         2130969519,
         2130969575,
         2130969584,
         2130969585,
         2130969743,
         2130969747,
         2130969878,
         2130969892
    };

    /**
     * A single entry, 16842931, so 0 is the only valid index. The same value is also at position 0
     * of STYLEABLE_43, STYLEABLE_68 and STYLEABLE_101.
     */
    public static final int[] STYLEABLE_2 = {
         16842931
    };

    /**
     * A single entry, 16843071, so any index other than 0 throws ArrayIndexOutOfBoundsException.
     * STYLEABLE_27 also starts with this value and follows it with 16843072.
     */
    public static final int[] STYLEABLE_3 = {
         16843071
    };

    /**
     * Length zero, so a loop over it runs no times and reading element 0 throws
     * ArrayIndexOutOfBoundsException. STYLEABLE_14 is also empty, but each array initializer
     * creates its own object, so an == test between the two is false.
     */
    public static final int[] STYLEABLE_4 = {
    };

    /**
     * Six ascending IDs. The first two, 2130968649 and 2130968656, also open STYLEABLE_1.
     * 2130969124, 2130969747 and 2130969892 appear there too, but at positions 13, 26 and 28
     * rather than 3, 4 and 5.
     */
    public static final int[] STYLEABLE_5 = {
         2130968649,
         2130968656,
         2130968812,
         2130969124,
         2130969747,
         2130969892
    };

    /**
     * Two IDs with no INDEX constant. The valid positions are 0 and 1.
     */
    public static final int[] STYLEABLE_6 = {
         2130969023,
         2130969172
    };

    /**
     * Eight IDs in ascending order. The one value below 17 million, 16842994, takes position 0,
     * and the seven values from 2130968712 up follow it.
     */
    public static final int[] STYLEABLE_7 = {
         16842994,
         2130968712,
         2130968715,
         2130969306,
         2130969307,
         2130969514,
         2130969686,
         2130969696
    };

    /**
     * Six IDs that match STYLEABLE_121 value for value and in the same order. They are still
     * separate array objects, so a change to one array's elements leaves the other as it was.
     */
    public static final int[] STYLEABLE_8 = {
         16843036,
         16843156,
         16843157,
         16843158,
         16843532,
         16843533
    };

    /**
     * Two IDs. Its second value, 16843161, is the first of STYLEABLE_10 and the only entry of
     * STYLEABLE_122.
     */
    public static final int[] STYLEABLE_9 = {
         16842960,
         16843161
    };

    /**
     * Four ascending IDs with no INDEX constant. Position 0 holds 16843161, the value that ends
     * STYLEABLE_9.
     */
    public static final int[] STYLEABLE_10 = {
         16843161,
         16843849,
         16843850,
         16843851
    };

    /**
     * Eight IDs, read through STYLEABLE_11_INDEX_0 to _7. Inserting a new ID at position 1 would
     * shift every later entry up one slot. STYLEABLE_11_INDEX_3 would then read 16844096, formerly
     * at position 2, instead of 2130968991.
     */
    public static final int[] STYLEABLE_11 = {
         16842964,
         16843919,
         16844096,
         2130968991,
         2130969024,
         2130969294,
         2130969295,
         2130969733
    };

    /**
     * Each value equals the position it names, 0 through 7, which covers every slot of the
     * eight-entry array. These are compile-time constants, so a changed value reaches other
     * classes only when those classes are recompiled.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_11_INDEX_7 = 7;

    /**
     * Four ascending IDs, from 2130969724 to 2130969730, with no INDEX constant.
     */
    public static final int[] STYLEABLE_12 = {
         2130969724,
         2130969725,
         2130969729,
         2130969730
    };

    /**
     * Three consecutive IDs, 2130969290 to 2130969292.
     */
    public static final int[] STYLEABLE_13 = {
         2130969290,
         2130969291,
         2130969292
    };

    /**
     * The three constants cover the whole array, so STYLEABLE_13[STYLEABLE_13_INDEX_2] is
     * 2130969292. Any index of 3 or more is out of bounds.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_13_INDEX_2 = 2;

    /**
     * A second empty array, with length 0. Only a loop over it or a length check can use it
     * without throwing.
     */
    public static final int[] STYLEABLE_14 = {
    };

    /**
     * Four IDs: 16843033, then 2130969715, 2130969876 and 2130969877.
     */
    public static final int[] STYLEABLE_15 = {
         16843033,
         2130969715,
         2130969876,
         2130969877
    };

    /**
     * Four IDs with no INDEX constant. The last three are consecutive, 2130969871 to 2130969873.
     */
    public static final int[] STYLEABLE_16 = {
         16843074,
         2130969871,
         2130969872,
         2130969873
    };

    /**
     * Seven ascending IDs, all below 17 million. 16842804 at position 0 also opens STYLEABLE_18,
     * STYLEABLE_29, STYLEABLE_86, STYLEABLE_131 and STYLEABLE_133.
     */
    public static final int[] STYLEABLE_17 = {
         16842804,
         16843117,
         16843118,
         16843119,
         16843120,
         16843666,
         16843667
    };

    /**
     * 22 IDs. 2130969093, 2130969102, 2130969788 and 2130969843 sit at positions 16, 17, 20 and 21
     * here, but at positions 12 to 15 of STYLEABLE_128. Using STYLEABLE_128_INDEX_12 on this array
     * therefore reads 2130968979, not 2130969093.
     */
    public static final int[] STYLEABLE_18 = {
         16842804,
         2130968643,
         2130968644,
         2130968645,
         2130968646,
         2130968647,
         2130968972,
         2130968973,
         2130968974,
         2130968975,
         2130968977,
         2130968978,
         2130968979,
         2130968980,
         2130968995,
         2130969055,
         2130969093,
         2130969102,
         2130969215,
         2130969297,
         2130969788,
         2130969843
    };

    /**
     * 127 IDs, the longest array in the class, in ascending order and with no INDEX constant, so
     * valid positions run from 0 to 126. The run from 2130968582 to 2130968614 skips 2130968595,
     * which appears in STYLEABLE_90 instead.
     */
    public static final int[] STYLEABLE_19 = {
         16842839,
         16842926,
         2130968582,
         2130968583,
         2130968584,
         2130968585,
         2130968586,
         2130968587,
         2130968588,
         2130968589,
         2130968590,
         2130968591,
         2130968592,
         2130968593,
         2130968594,
         2130968596,
         2130968597,
         2130968598,
         2130968599,
         2130968600,
         2130968601,
         2130968602,
         2130968603,
         2130968604,
         2130968605,
         2130968606,
         2130968607,
         2130968608,
         2130968609,
         2130968610,
         2130968611,
         2130968612,
         2130968613,
         2130968614,
         2130968618,
         2130968622,
         2130968623,
         2130968624,
         2130968625,
         2130968642,
         2130968685,
         2130968704,
         2130968705,
         2130968706,
         2130968707,
         2130968708,
         2130968717,
         2130968718,
         2130968759,
         2130968770,
         2130968825,
         2130968826,
         2130968827,
         2130968829,
         2130968830,
         2130968831,
         2130968832,
         2130968850,
         2130968852,
         2130968863,
         2130968893,
         2130968955,
         2130968956,
         2130968957,
         2130968962,
         2130968967,
         2130968984,
         2130968985,
         2130968988,
         2130968989,
         2130968990,
         2130969137,
         2130969160,
         2130969302,
         2130969303,
         2130969304,
         2130969305,
         2130969308,
         2130969309,
         2130969310,
         2130969311,
         2130969312,
         2130969313,
         2130969314,
         2130969315,
         2130969316,
         2130969550,
         2130969551,
         2130969552,
         2130969574,
         2130969576,
         2130969592,
         2130969594,
         2130969595,
         2130969596,
         2130969633,
         2130969634,
         2130969636,
         2130969637,
         2130969706,
         2130969707,
         2130969754,
         2130969811,
         2130969813,
         2130969814,
         2130969815,
         2130969817,
         2130969818,
         2130969819,
         2130969820,
         2130969831,
         2130969832,
         2130969908,
         2130969909,
         2130969911,
         2130969912,
         2130969958,
         2130969987,
         2130969988,
         2130969989,
         2130969990,
         2130969991,
         2130969992,
         2130969993,
         2130969994,
         2130969995,
         2130969996
    };

    /**
     * 12 IDs with no INDEX constant. The last two, 2130969955 and 2130969956, are consecutive.
     */
    public static final int[] STYLEABLE_20 = {
         2130968650,
         2130968660,
         2130968661,
         2130968663,
         2130968664,
         2130968665,
         2130969140,
         2130969141,
         2130969394,
         2130969529,
         2130969955,
         2130969956
    };

    /**
     * Nine IDs. 16843065 at position 0 is the only one below 17 million.
     */
    public static final int[] STYLEABLE_21 = {
         16843065,
         2130969129,
         2130969167,
         2130969412,
         2130969675,
         2130969677,
         2130969920,
         2130969923,
         2130969928
    };

    /**
     * Constants exist for positions 1 to 8. Position 0, which holds 16843065, has no named
     * constant. STYLEABLE_21[STYLEABLE_21_INDEX_8] is 2130969928, the last entry.
     */
    public static final int STYLEABLE_21_INDEX_1 = 1;
    public static final int STYLEABLE_21_INDEX_2 = 2;
    public static final int STYLEABLE_21_INDEX_3 = 3;
    public static final int STYLEABLE_21_INDEX_4 = 4;
    public static final int STYLEABLE_21_INDEX_5 = 5;
    public static final int STYLEABLE_21_INDEX_6 = 6;
    public static final int STYLEABLE_21_INDEX_7 = 7;
    public static final int STYLEABLE_21_INDEX_8 = 8;

    /**
     * 16 IDs. Positions 2 to 8 hold the seven consecutive values 2130969041 to 2130969047.
     * Positions 12 to 14 hold 2130969543, 2130969545 and 2130969546, which are also positions 16
     * to 18 of STYLEABLE_24 and positions 3 to 5 of STYLEABLE_60.
     */
    public static final int[] STYLEABLE_22 = {
         2130968658,
         2130968991,
         2130969041,
         2130969042,
         2130969043,
         2130969044,
         2130969045,
         2130969046,
         2130969047,
         2130969132,
         2130969408,
         2130969518,
         2130969543,
         2130969545,
         2130969546,
         2130969613
    };

    /**
     * There is one constant per position, 0 to 15. STYLEABLE_22_INDEX_12 reads 2130969543 here,
     * while the same ID in STYLEABLE_60 is read with STYLEABLE_60_INDEX_3.
     */
    public static final int STYLEABLE_22_INDEX_0 = 0;
    public static final int STYLEABLE_22_INDEX_1 = 1;
    public static final int STYLEABLE_22_INDEX_2 = 2;
    public static final int STYLEABLE_22_INDEX_3 = 3;
    public static final int STYLEABLE_22_INDEX_4 = 4;
    public static final int STYLEABLE_22_INDEX_5 = 5;
    public static final int STYLEABLE_22_INDEX_6 = 6;
    public static final int STYLEABLE_22_INDEX_7 = 7;
    public static final int STYLEABLE_22_INDEX_8 = 8;
    public static final int STYLEABLE_22_INDEX_9 = 9;
    public static final int STYLEABLE_22_INDEX_10 = 10;
    public static final int STYLEABLE_22_INDEX_11 = 11;
    public static final int STYLEABLE_22_INDEX_12 = 12;
    public static final int STYLEABLE_22_INDEX_13 = 13;
    public static final int STYLEABLE_22_INDEX_14 = 14;
    public static final int STYLEABLE_22_INDEX_15 = 15;

    /**
     * Two IDs: 16843072, which also follows 16843071 in STYLEABLE_27, and 2130969183.
     */
    public static final int[] STYLEABLE_23 = {
         16843072,
         2130969183
    };

    /**
     * 22 IDs. Positions 13 to 19 repeat all seven entries of STYLEABLE_60 in the same order.
     */
    public static final int[] STYLEABLE_24 = {
         16843039,
         16843040,
         16843840,
         2130968658,
         2130968672,
         2130968673,
         2130968674,
         2130968675,
         2130968676,
         2130968678,
         2130968679,
         2130968680,
         2130969110,
         2130969345,
         2130969346,
         2130969347,
         2130969543,
         2130969545,
         2130969546,
         2130969549,
         2130969643,
         2130969651
    };

    /**
     * Constants name positions 0 to 20. Position 21, the last, holds 2130969651 and has no
     * constant. As a worked read, STYLEABLE_24[STYLEABLE_24_INDEX_16] is 2130969543, the same ID
     * that STYLEABLE_60_INDEX_3 reads from STYLEABLE_60.
     */
    public static final int STYLEABLE_24_INDEX_0 = 0;
    public static final int STYLEABLE_24_INDEX_1 = 1;
    public static final int STYLEABLE_24_INDEX_2 = 2;
    public static final int STYLEABLE_24_INDEX_3 = 3;
    public static final int STYLEABLE_24_INDEX_4 = 4;
    public static final int STYLEABLE_24_INDEX_5 = 5;
    public static final int STYLEABLE_24_INDEX_6 = 6;
    public static final int STYLEABLE_24_INDEX_7 = 7;
    public static final int STYLEABLE_24_INDEX_8 = 8;
    public static final int STYLEABLE_24_INDEX_9 = 9;
    public static final int STYLEABLE_24_INDEX_10 = 10;
    public static final int STYLEABLE_24_INDEX_11 = 11;
    public static final int STYLEABLE_24_INDEX_12 = 12;
    public static final int STYLEABLE_24_INDEX_13 = 13;
    public static final int STYLEABLE_24_INDEX_14 = 14;
    public static final int STYLEABLE_24_INDEX_15 = 15;
    public static final int STYLEABLE_24_INDEX_16 = 16;
    public static final int STYLEABLE_24_INDEX_17 = 17;
    public static final int STYLEABLE_24_INDEX_18 = 18;
    public static final int STYLEABLE_24_INDEX_19 = 19;
    public static final int STYLEABLE_24_INDEX_20 = 20;

    /**
     * A single ID, 2130968627, so only index 0 is valid.
     */
    public static final int[] STYLEABLE_25 = {
         2130968627
    };

    /**
     * Two IDs, 2130969591 and 2130969674, with no INDEX constant.
     */
    public static final int[] STYLEABLE_26 = {
         2130969591,
         2130969674
    };

    /**
     * 13 IDs. It opens with 16843071 and 16843072, then has six IDs from 2130968736 to 2130968742
     * that skip 2130968739; STYLEABLE_78 holds that value at position 1. The last five skip
     * 2130968886 and 2130968889, which STYLEABLE_115 holds at positions 2 and 5.
     */
    public static final int[] STYLEABLE_27 = {
         16843071,
         16843072,
         2130968736,
         2130968737,
         2130968738,
         2130968740,
         2130968741,
         2130968742,
         2130968884,
         2130968885,
         2130968887,
         2130968888,
         2130968890
    };

    /**
     * The only constant for this array names position 3, so STYLEABLE_27[STYLEABLE_27_INDEX_3] is
     * 2130968737. The other twelve positions have no constant.
     */
    public static final int STYLEABLE_27_INDEX_3 = 3;

    /**
     * Four IDs: 16843016, then the consecutive values 2130968756 to 2130968758.
     */
    public static final int[] STYLEABLE_28 = {
         16843016,
         2130968756,
         2130968757,
         2130968758
    };

    /**
     * 42 ascending IDs. Seven values below 17 million fill positions 0 to 6, and the rest start at
     * 2130968762.
     */
    public static final int[] STYLEABLE_29 = {
         16842804,
         16842901,
         16842904,
         16842923,
         16843039,
         16843087,
         16843237,
         2130968762,
         2130968763,
         2130968767,
         2130968768,
         2130968771,
         2130968772,
         2130968773,
         2130968775,
         2130968776,
         2130968777,
         2130968778,
         2130968779,
         2130968780,
         2130968781,
         2130968786,
         2130968787,
         2130968788,
         2130968790,
         2130968805,
         2130968806,
         2130968807,
         2130968808,
         2130968809,
         2130968810,
         2130968811,
         2130969005,
         2130969130,
         2130969148,
         2130969152,
         2130969615,
         2130969643,
         2130969651,
         2130969682,
         2130969833,
         2130969849
    };

    /**
     * Constants cover positions 0, 1, 3 to 37 and 39 to 41. Position 2 (16842904) and position 38
     * (2130969651) have none. Because each value equals its position, STYLEABLE_29_INDEX_37 reads
     * 2130969643, and STYLEABLE_29_INDEX_39 steps past 2130969651 to 2130969682.
     */
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_3 = 3;
    public static final int STYLEABLE_29_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_5 = 5;
    public static final int STYLEABLE_29_INDEX_6 = 6;
    public static final int STYLEABLE_29_INDEX_7 = 7;
    public static final int STYLEABLE_29_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_9 = 9;
    public static final int STYLEABLE_29_INDEX_10 = 10;
    public static final int STYLEABLE_29_INDEX_11 = 11;
    public static final int STYLEABLE_29_INDEX_12 = 12;
    public static final int STYLEABLE_29_INDEX_13 = 13;
    public static final int STYLEABLE_29_INDEX_14 = 14;
    public static final int STYLEABLE_29_INDEX_15 = 15;
    public static final int STYLEABLE_29_INDEX_16 = 16;
    public static final int STYLEABLE_29_INDEX_17 = 17;
    public static final int STYLEABLE_29_INDEX_18 = 18;
    public static final int STYLEABLE_29_INDEX_19 = 19;
    public static final int STYLEABLE_29_INDEX_20 = 20;
    public static final int STYLEABLE_29_INDEX_21 = 21;
    public static final int STYLEABLE_29_INDEX_22 = 22;
    public static final int STYLEABLE_29_INDEX_23 = 23;
    public static final int STYLEABLE_29_INDEX_24 = 24;
    public static final int STYLEABLE_29_INDEX_25 = 25;
    public static final int STYLEABLE_29_INDEX_26 = 26;
    public static final int STYLEABLE_29_INDEX_27 = 27;
    public static final int STYLEABLE_29_INDEX_28 = 28;
    public static final int STYLEABLE_29_INDEX_29 = 29;
    public static final int STYLEABLE_29_INDEX_30 = 30;
    public static final int STYLEABLE_29_INDEX_31 = 31;
    public static final int STYLEABLE_29_INDEX_32 = 32;
    public static final int STYLEABLE_29_INDEX_33 = 33;
    public static final int STYLEABLE_29_INDEX_34 = 34;
    public static final int STYLEABLE_29_INDEX_35 = 35;
    public static final int STYLEABLE_29_INDEX_36 = 36;
    public static final int STYLEABLE_29_INDEX_37 = 37;
    public static final int STYLEABLE_29_INDEX_39 = 39;
    public static final int STYLEABLE_29_INDEX_40 = 40;
    public static final int STYLEABLE_29_INDEX_41 = 41;

    /**
     * Seven IDs. 2130969640 and 2130969698 are also the last two entries of STYLEABLE_75, at
     * positions 1 and 2 there against positions 4 and 6 here.
     */
    public static final int[] STYLEABLE_30 = {
         2130968761,
         2130968782,
         2130968783,
         2130968784,
         2130969640,
         2130969697,
         2130969698
    };

    /**
     * Constants 0 to 6 cover every slot of the seven-entry array. The highest,
     * STYLEABLE_30_INDEX_6, reads 2130969698.
     */
    public static final int STYLEABLE_30_INDEX_0 = 0;
    public static final int STYLEABLE_30_INDEX_1 = 1;
    public static final int STYLEABLE_30_INDEX_2 = 2;
    public static final int STYLEABLE_30_INDEX_3 = 3;
    public static final int STYLEABLE_30_INDEX_4 = 4;
    public static final int STYLEABLE_30_INDEX_5 = 5;
    public static final int STYLEABLE_30_INDEX_6 = 6;

    /**
     * Three IDs: 2130969168, 2130969170 and 2130969171. The skipped value 2130969169 is in
     * STYLEABLE_69 instead.
     */
    public static final int[] STYLEABLE_31 = {
         2130969168,
         2130969170,
         2130969171
    };

    /**
     * One constant per entry, positions 0 to 2.
     */
    public static final int STYLEABLE_31_INDEX_0 = 0;
    public static final int STYLEABLE_31_INDEX_1 = 1;
    public static final int STYLEABLE_31_INDEX_2 = 2;

    /**
     * Two IDs, read through STYLEABLE_32_INDEX_0 and _1.
     */
    public static final int[] STYLEABLE_32 = {
         2130968801,
         2130968804
    };

    public static final int STYLEABLE_32_INDEX_0 = 0;
    public static final int STYLEABLE_32_INDEX_1 = 1;

    /**
     * Three IDs. The middle one, 2130969377, is the sole entry of STYLEABLE_107, where it is read
     * at index 0 instead of 1.
     */
    public static final int[] STYLEABLE_33 = {
         2130968802,
         2130969377,
         2130969641
    };

    /**
     * STYLEABLE_33_INDEX_1 reads 2130969377 here. Used on STYLEABLE_107, whose length is 1, the
     * same constant would throw ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_33_INDEX_0 = 0;
    public static final int STYLEABLE_33_INDEX_1 = 1;
    public static final int STYLEABLE_33_INDEX_2 = 2;

    /**
     * 24 IDs. Positions 4 to 11 hold the eight consecutive values 2130969026 to 2130969033.
     */
    public static final int[] STYLEABLE_34 = {
         2130968816,
         2130968817,
         2130968818,
         2130968891,
         2130969026,
         2130969027,
         2130969028,
         2130969029,
         2130969030,
         2130969031,
         2130969032,
         2130969033,
         2130969040,
         2130969104,
         2130969398,
         2130969627,
         2130969629,
         2130969734,
         2130969878,
         2130969880,
         2130969881,
         2130969888,
         2130969891,
         2130969907
    };

    /**
     * Constants 0 to 23 cover all 24 positions. STYLEABLE_34_INDEX_18 reads 2130969878, which
     * STYLEABLE_1 holds at position 27 and STYLEABLE_132 at position 21.
     */
    public static final int STYLEABLE_34_INDEX_0 = 0;
    public static final int STYLEABLE_34_INDEX_1 = 1;
    public static final int STYLEABLE_34_INDEX_2 = 2;
    public static final int STYLEABLE_34_INDEX_3 = 3;
    public static final int STYLEABLE_34_INDEX_4 = 4;
    public static final int STYLEABLE_34_INDEX_5 = 5;
    public static final int STYLEABLE_34_INDEX_6 = 6;
    public static final int STYLEABLE_34_INDEX_7 = 7;
    public static final int STYLEABLE_34_INDEX_8 = 8;
    public static final int STYLEABLE_34_INDEX_9 = 9;
    public static final int STYLEABLE_34_INDEX_10 = 10;
    public static final int STYLEABLE_34_INDEX_11 = 11;
    public static final int STYLEABLE_34_INDEX_12 = 12;
    public static final int STYLEABLE_34_INDEX_13 = 13;
    public static final int STYLEABLE_34_INDEX_14 = 14;
    public static final int STYLEABLE_34_INDEX_15 = 15;
    public static final int STYLEABLE_34_INDEX_16 = 16;
    public static final int STYLEABLE_34_INDEX_17 = 17;
    public static final int STYLEABLE_34_INDEX_18 = 18;
    public static final int STYLEABLE_34_INDEX_19 = 19;
    public static final int STYLEABLE_34_INDEX_20 = 20;
    public static final int STYLEABLE_34_INDEX_21 = 21;
    public static final int STYLEABLE_34_INDEX_22 = 22;
    public static final int STYLEABLE_34_INDEX_23 = 23;

    /**
     * Two consecutive IDs, 2130969228 and 2130969229.
     */
    public static final int[] STYLEABLE_35 = {
         2130969228,
         2130969229
    };

    /**
     * Both positions have a constant. Index 2 is already past the end.
     */
    public static final int STYLEABLE_35_INDEX_0 = 0;
    public static final int STYLEABLE_35_INDEX_1 = 1;

    /**
     * Five IDs: three below 17 million, then 2130968628 and 2130969211.
     */
    public static final int[] STYLEABLE_36 = {
         16843173,
         16843551,
         16844359,
         2130968628,
         2130969211
    };

    /**
     * Four IDs. 16843015, 2130968709 and 2130968719 also appear in STYLEABLE_79, at positions 0, 1
     * and 5 there; 2130968720 does not.
     */
    public static final int[] STYLEABLE_37 = {
         16843015,
         2130968709,
         2130968719,
         2130968720
    };

    /**
     * 124 IDs with no INDEX constant, so valid positions are 0 to 123. 2130969230 sits at position
     * 55 here but at position 16 in STYLEABLE_66. The long run from 2130969230 to 2130969293
     * recurs in STYLEABLE_39, STYLEABLE_41 and STYLEABLE_66 with a few values added or dropped.
     */
    public static final int[] STYLEABLE_38 = {
         16842948,
         16842960,
         16842972,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843701,
         16843702,
         16843770,
         16843840,
         2130968632,
         2130968633,
         2130968667,
         2130968668,
         2130968669,
         2130968755,
         2130968873,
         2130968874,
         2130968971,
         2130969073,
         2130969074,
         2130969075,
         2130969076,
         2130969077,
         2130969078,
         2130969079,
         2130969080,
         2130969081,
         2130969082,
         2130969083,
         2130969084,
         2130969085,
         2130969087,
         2130969088,
         2130969089,
         2130969090,
         2130969091,
         2130969114,
         2130969230,
         2130969231,
         2130969232,
         2130969233,
         2130969234,
         2130969235,
         2130969236,
         2130969237,
         2130969238,
         2130969239,
         2130969240,
         2130969241,
         2130969242,
         2130969243,
         2130969244,
         2130969245,
         2130969246,
         2130969247,
         2130969248,
         2130969249,
         2130969250,
         2130969251,
         2130969252,
         2130969253,
         2130969254,
         2130969255,
         2130969256,
         2130969257,
         2130969258,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969264,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969270,
         2130969271,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969277,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969282,
         2130969283,
         2130969284,
         2130969285,
         2130969288,
         2130969293,
         2130969480,
         2130969481,
         2130969560,
         2130969567,
         2130969572,
         2130969586,
         2130969587,
         2130969588,
         2130969931,
         2130969933,
         2130969935,
         2130969963
    };

    /**
     * 115 IDs. The array ends with 2130969288, 2130969289 and 2130969293, while STYLEABLE_38 goes
     * from 2130969288 straight to 2130969293. Positions therefore diverge between the two arrays
     * even where the same IDs follow.
     */
    public static final int[] STYLEABLE_39 = {
         16842948,
         16842965,
         16842966,
         16842967,
         16842968,
         16842969,
         16842972,
         16842996,
         16842997,
         16842998,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843699,
         16843700,
         16843701,
         16843702,
         16843840,
         16844091,
         16844092,
         2130968667,
         2130968668,
         2130968669,
         2130968755,
         2130968794,
         2130968795,
         2130968796,
         2130968797,
         2130968798,
         2130968870,
         2130968873,
         2130968874,
         2130969073,
         2130969074,
         2130969075,
         2130969076,
         2130969077,
         2130969078,
         2130969079,
         2130969080,
         2130969081,
         2130969082,
         2130969083,
         2130969084,
         2130969085,
         2130969087,
         2130969088,
         2130969089,
         2130969090,
         2130969091,
         2130969114,
         2130969222,
         2130969230,
         2130969231,
         2130969232,
         2130969233,
         2130969234,
         2130969235,
         2130969236,
         2130969237,
         2130969238,
         2130969239,
         2130969240,
         2130969241,
         2130969242,
         2130969243,
         2130969244,
         2130969245,
         2130969246,
         2130969247,
         2130969248,
         2130969249,
         2130969250,
         2130969251,
         2130969252,
         2130969253,
         2130969254,
         2130969255,
         2130969256,
         2130969257,
         2130969258,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969264,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969270,
         2130969271,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969277,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969282,
         2130969283,
         2130969284,
         2130969285,
         2130969288,
         2130969289,
         2130969293
    };

    /**
     * Two IDs, 2130968876 and 2130969571, with no INDEX constant.
     */
    public static final int[] STYLEABLE_40 = {
         2130968876,
         2130969571
    };

    /**
     * Compared with STYLEABLE_38, this array adds four IDs (16843189, 16843190, 2130968869,
     * 2130968954) and drops six (2130969248, 2130969271, 2130969586, 2130969587, 2130969931,
     * 2130969963), giving 124 - 6 + 4 = 122 entries. A position valid in one array does not name
     * the same ID in the other.
     */
    public static final int[] STYLEABLE_41 = {
         16842948,
         16842960,
         16842972,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843039,
         16843040,
         16843071,
         16843072,
         16843189,
         16843190,
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843701,
         16843702,
         16843770,
         16843840,
         2130968632,
         2130968633,
         2130968667,
         2130968668,
         2130968669,
         2130968755,
         2130968869,
         2130968873,
         2130968874,
         2130968954,
         2130968971,
         2130969073,
         2130969074,
         2130969075,
         2130969076,
         2130969077,
         2130969078,
         2130969079,
         2130969080,
         2130969081,
         2130969082,
         2130969083,
         2130969084,
         2130969085,
         2130969087,
         2130969088,
         2130969089,
         2130969090,
         2130969091,
         2130969114,
         2130969230,
         2130969231,
         2130969232,
         2130969233,
         2130969234,
         2130969235,
         2130969236,
         2130969237,
         2130969238,
         2130969239,
         2130969240,
         2130969241,
         2130969242,
         2130969243,
         2130969244,
         2130969245,
         2130969246,
         2130969247,
         2130969249,
         2130969250,
         2130969251,
         2130969252,
         2130969253,
         2130969254,
         2130969255,
         2130969256,
         2130969257,
         2130969258,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969264,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969270,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969277,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969282,
         2130969283,
         2130969284,
         2130969285,
         2130969288,
         2130969293,
         2130969480,
         2130969481,
         2130969560,
         2130969567,
         2130969572,
         2130969588,
         2130969933,
         2130969935
    };

    /**
     * Two IDs with no INDEX constant.
     */
    public static final int[] STYLEABLE_42 = {
         2130969210,
         2130969732
    };

    /**
     * Seven IDs: 16842931, then six from 2130969225 up. 2130969276, 2130969286 and 2130969287 are
     * exactly the values that the runs in STYLEABLE_38, 39, 41 and 66 skip between 2130969275 and
     * 2130969288.
     */
    public static final int[] STYLEABLE_43 = {
         16842931,
         2130969225,
         2130969226,
         2130969227,
         2130969276,
         2130969286,
         2130969287
    };

    /**
     * 11 IDs. Nine of them run from 2130968919 to 2130968928 but skip 2130968925, which
     * STYLEABLE_1 holds at position 9.
     */
    public static final int[] STYLEABLE_44 = {
         2130968640,
         2130968919,
         2130968920,
         2130968921,
         2130968922,
         2130968923,
         2130968924,
         2130968926,
         2130968927,
         2130968928,
         2130969410
    };

    /**
     * Eight IDs with no INDEX constant. The first two, 2130968638 and 2130968639, are consecutive.
     */
    public static final int[] STYLEABLE_45 = {
         2130968638,
         2130968639,
         2130968666,
         2130968824,
         2130968976,
         2130969109,
         2130969705,
         2130969856
    };

    /**
     * A single ID, 2130968991. The same value sits at position 1 in STYLEABLE_22 and STYLEABLE_47,
     * position 4 in STYLEABLE_49 and position 9 in STYLEABLE_74.
     */
    public static final int[] STYLEABLE_46 = {
         2130968991
    };

    /**
     * Six IDs in ascending order.
     */
    public static final int[] STYLEABLE_47 = {
         2130968815,
         2130968991,
         2130969034,
         2130969130,
         2130969682,
         2130969687
    };

    /**
     * Constants name positions 0 and 2 to 5. Position 1, which holds 2130968991, has none.
     * STYLEABLE_47[STYLEABLE_47_INDEX_5] reads 2130969687, the last entry.
     */
    public static final int STYLEABLE_47_INDEX_0 = 0;
    public static final int STYLEABLE_47_INDEX_2 = 2;
    public static final int STYLEABLE_47_INDEX_3 = 3;
    public static final int STYLEABLE_47_INDEX_4 = 4;
    public static final int STYLEABLE_47_INDEX_5 = 5;

    /**
     * Two consecutive IDs, 2130968670 and 2130968671. The first is also the sole entry of
     * STYLEABLE_50.
     */
    public static final int[] STYLEABLE_48 = {
         2130968670,
         2130968671
    };

    /**
     * STYLEABLE_48_INDEX_0 and STYLEABLE_50_INDEX_0 both equal 0 and both read 2130968670. They
     * agree only because that ID comes first in each array.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_48_INDEX_1 = 1;

    /**
     * 17 IDs. Only the first, 16842766, is below 17 million.
     */
    public static final int[] STYLEABLE_49 = {
         16842766,
         2130968658,
         2130968659,
         2130968684,
         2130968991,
         2130969005,
         2130969048,
         2130969049,
         2130969130,
         2130969146,
         2130969397,
         2130969582,
         2130969615,
         2130969643,
         2130969651,
         2130969682,
         2130969950
    };

    /**
     * Constants cover positions 0 to 12, 15 and 16. Positions 13 and 14 hold 2130969643 and
     * 2130969651, the pair that makes up STYLEABLE_83, and have no constant here.
     * STYLEABLE_49_INDEX_15 reads 2130969682.
     */
    public static final int STYLEABLE_49_INDEX_0 = 0;
    public static final int STYLEABLE_49_INDEX_1 = 1;
    public static final int STYLEABLE_49_INDEX_2 = 2;
    public static final int STYLEABLE_49_INDEX_3 = 3;
    public static final int STYLEABLE_49_INDEX_4 = 4;
    public static final int STYLEABLE_49_INDEX_5 = 5;
    public static final int STYLEABLE_49_INDEX_6 = 6;
    public static final int STYLEABLE_49_INDEX_7 = 7;
    public static final int STYLEABLE_49_INDEX_8 = 8;
    public static final int STYLEABLE_49_INDEX_9 = 9;
    public static final int STYLEABLE_49_INDEX_10 = 10;
    public static final int STYLEABLE_49_INDEX_11 = 11;
    public static final int STYLEABLE_49_INDEX_12 = 12;
    public static final int STYLEABLE_49_INDEX_15 = 15;
    public static final int STYLEABLE_49_INDEX_16 = 16;

    /**
     * One entry, so STYLEABLE_50_INDEX_0 is its only valid position.
     */
    public static final int[] STYLEABLE_50 = {
         2130968670
    };

    public static final int STYLEABLE_50_INDEX_0 = 0;

    /**
     * Two IDs, 2130969200 and 2130969298, each with a constant.
     */
    public static final int[] STYLEABLE_51 = {
         2130969200,
         2130969298
    };

    public static final int STYLEABLE_51_INDEX_0 = 0;
    public static final int STYLEABLE_51_INDEX_1 = 1;

    /**
     * Seven consecutive IDs with no constant, so position k holds 2130969094 + k. Position 6, for
     * example, is 2130969100.
     */
    public static final int[] STYLEABLE_52 = {
         2130969094,
         2130969095,
         2130969096,
         2130969097,
         2130969098,
         2130969099,
         2130969100
    };

    /**
     * Ten IDs: five below 17 million, then 2130969092 and the consecutive values 2130969101 to
     * 2130969103. 2130969102 is at position 7 here, against 17 in STYLEABLE_18 and 13 in
     * STYLEABLE_128.
     */
    public static final int[] STYLEABLE_53 = {
         16844082,
         16844083,
         16844095,
         16844143,
         16844144,
         2130969092,
         2130969101,
         2130969102,
         2130969103,
         2130969940
    };

    /**
     * Three IDs, each with a constant.
     */
    public static final int[] STYLEABLE_54 = {
         16843017,
         16843264,
         2130969105
    };

    /**
     * STYLEABLE_54_INDEX_2 reads 2130969105, the only entry above 17 million.
     */
    public static final int STYLEABLE_54_INDEX_0 = 0;
    public static final int STYLEABLE_54_INDEX_1 = 1;
    public static final int STYLEABLE_54_INDEX_2 = 2;

    /**
     * Three IDs. STYLEABLE_56 is this array without its middle entry 16842960, so 16842961 is at
     * position 2 here and at position 1 there.
     */
    public static final int[] STYLEABLE_55 = {
         16842755,
         16842960,
         16842961
    };

    /**
     * Two IDs, both also in STYLEABLE_55.
     */
    public static final int[] STYLEABLE_56 = {
         16842755,
         16842961
    };

    /**
     * 12 ascending IDs, all below 17 million, with no INDEX constant.
     */
    public static final int[] STYLEABLE_57 = {
         16843165,
         16843166,
         16843169,
         16843170,
         16843171,
         16843172,
         16843265,
         16843275,
         16844048,
         16844049,
         16844050,
         16844051
    };

    /**
     * Two IDs. 16843173 is also at position 0 of STYLEABLE_36 and at position 2 of STYLEABLE_98.
     */
    public static final int[] STYLEABLE_58 = {
         16843173,
         16844052
    };

    /**
     * 14 IDs with no constant. Positions 5 to 8 hold the consecutive values 2130969161 to
     * 2130969164.
     */
    public static final int[] STYLEABLE_59 = {
         2130968630,
         2130968681,
         2130968703,
         2130968892,
         2130968912,
         2130969161,
         2130969162,
         2130969163,
         2130969164,
         2130969541,
         2130969617,
         2130969618,
         2130969620,
         2130969965
    };

    /**
     * Seven IDs, identical in value and order to positions 13 to 19 of STYLEABLE_24.
     */
    public static final int[] STYLEABLE_60 = {
         2130969345,
         2130969346,
         2130969347,
         2130969543,
         2130969545,
         2130969546,
         2130969549
    };

    /**
     * Only positions 3, 4 and 5 have constants; they read 2130969543, 2130969545 and 2130969546.
     * Positions 0 to 2 and 6 have no constant.
     */
    public static final int STYLEABLE_60_INDEX_3 = 3;
    public static final int STYLEABLE_60_INDEX_4 = 4;
    public static final int STYLEABLE_60_INDEX_5 = 5;

    /**
     * 19 IDs. The ten consecutive values 16843551 to 16843560 open the array.
     */
    public static final int[] STYLEABLE_61 = {
         16843551,
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843770,
         16843840,
         2130968918,
         2130969106,
         2130969480,
         2130969482,
         2130969931,
         2130969933,
         2130969935
    };

    /**
     * 21 IDs. Its first 16 match STYLEABLE_64 in the same order. After that this array holds
     * 2130969967 to 2130969971, while STYLEABLE_64 holds 2130969966 to 2130969970, so 2130969967
     * is at position 16 here but 17 there.
     */
    public static final int[] STYLEABLE_62 = {
         16843551,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843770,
         16843840,
         2130968918,
         2130969106,
         2130969480,
         2130969482,
         2130969933,
         2130969935,
         2130969967,
         2130969968,
         2130969969,
         2130969970,
         2130969971
    };

    /**
     * 12 IDs with no constant. The values from 2130969560 to 2130969565 skip 2130969561.
     */
    public static final int[] STYLEABLE_63 = {
         2130968918,
         2130968971,
         2130969106,
         2130969208,
         2130969482,
         2130969560,
         2130969562,
         2130969563,
         2130969564,
         2130969565,
         2130969699,
         2130969933
    };

    /**
     * From position 16 on, each slot holds a value one lower than the same slot of STYLEABLE_62.
     */
    public static final int[] STYLEABLE_64 = {
         16843551,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843770,
         16843840,
         2130968918,
         2130969106,
         2130969480,
         2130969482,
         2130969933,
         2130969935,
         2130969966,
         2130969967,
         2130969968,
         2130969969,
         2130969970
    };

    /**
     * 13 IDs. Positions 1 to 3 are 2130969482 to 2130969484, and the last three are 2130969960 to
     * 2130969962.
     */
    public static final int[] STYLEABLE_65 = {
         2130969106,
         2130969482,
         2130969483,
         2130969484,
         2130969531,
         2130969533,
         2130969534,
         2130969937,
         2130969938,
         2130969939,
         2130969960,
         2130969961,
         2130969962
    };

    /**
     * 76 IDs. 2130969230 is at position 16 here, against 55 in STYLEABLE_38. The run from that
     * value skips 2130969264, so 2130969263 is at position 49 and 2130969265 at position 50.
     */
    public static final int[] STYLEABLE_66 = {
         16842948,
         16842996,
         16842997,
         16842999,
         16843000,
         16843001,
         16843002,
         16843701,
         16843702,
         2130968667,
         2130968668,
         2130968669,
         2130968755,
         2130968873,
         2130968874,
         2130969114,
         2130969230,
         2130969231,
         2130969232,
         2130969233,
         2130969234,
         2130969235,
         2130969236,
         2130969237,
         2130969238,
         2130969239,
         2130969240,
         2130969241,
         2130969242,
         2130969243,
         2130969244,
         2130969245,
         2130969246,
         2130969247,
         2130969248,
         2130969249,
         2130969250,
         2130969251,
         2130969252,
         2130969253,
         2130969254,
         2130969255,
         2130969256,
         2130969257,
         2130969258,
         2130969259,
         2130969260,
         2130969261,
         2130969262,
         2130969263,
         2130969265,
         2130969266,
         2130969267,
         2130969268,
         2130969269,
         2130969270,
         2130969271,
         2130969272,
         2130969273,
         2130969274,
         2130969275,
         2130969277,
         2130969278,
         2130969279,
         2130969280,
         2130969281,
         2130969282,
         2130969283,
         2130969284,
         2130969285,
         2130969288,
         2130969293,
         2130969395,
         2130969400,
         2130969411,
         2130969416
    };

    /**
     * Nine IDs with no constant. Positions 2 to 4 are the consecutive values 16843046 to 16843048.
     */
    public static final int[] STYLEABLE_67 = {
         16842927,
         16842948,
         16843046,
         16843047,
         16843048,
         2130968960,
         2130968965,
         2130969406,
         2130969680
    };

    /**
     * Four IDs, all below 17 million.
     */
    public static final int[] STYLEABLE_68 = {
         16842931,
         16842996,
         16842997,
         16843137
    };

    /**
     * Two IDs, 2130969165 and 2130969169, with no constant.
     */
    public static final int[] STYLEABLE_69 = {
         2130969165,
         2130969169
    };

    /**
     * Two consecutive IDs, 16843436 and 16843437.
     */
    public static final int[] STYLEABLE_70 = {
         16843436,
         16843437
    };

    /**
     * Four consecutive IDs, so position k holds 2130968651 + k.
     */
    public static final int[] STYLEABLE_71 = {
         2130968651,
         2130968652,
         2130968653,
         2130968654
    };

    /**
     * Six consecutive IDs, so position 5 holds 2130969349 + 5 = 2130969354.
     */
    public static final int[] STYLEABLE_72 = {
         2130969349,
         2130969350,
         2130969351,
         2130969352,
         2130969353,
         2130969354
    };

    /**
     * Six IDs, each read through one of STYLEABLE_73_INDEX_0 to _5. The last four are consecutive,
     * 2130969688 to 2130969691.
     */
    public static final int[] STYLEABLE_73 = {
         16843296,
         16843916,
         2130969688,
         2130969689,
         2130969690,
         2130969691
    };

    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_73_INDEX_5 = 5;

    /**
     * 22 IDs: six below 17 million at positions 0 to 5, then sixteen from 2130968658 up.
     */
    public static final int[] STYLEABLE_74 = {
         16842964,
         16843191,
         16843192,
         16843193,
         16843194,
         16843237,
         2130968658,
         2130968659,
         2130968900,
         2130968991,
         2130969147,
         2130969149,
         2130969150,
         2130969151,
         2130969153,
         2130969154,
         2130969615,
         2130969643,
         2130969651,
         2130969735,
         2130969736,
         2130969906
    };

    /**
     * Constants cover positions 0 to 16 and 19 to 21. Positions 17 and 18 hold the STYLEABLE_83
     * pair and have none. STYLEABLE_74_INDEX_19 reads 2130969735, which is also at position 11 of
     * STYLEABLE_78.
     */
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    public static final int STYLEABLE_74_INDEX_2 = 2;
    public static final int STYLEABLE_74_INDEX_3 = 3;
    public static final int STYLEABLE_74_INDEX_4 = 4;
    public static final int STYLEABLE_74_INDEX_5 = 5;
    public static final int STYLEABLE_74_INDEX_6 = 6;
    public static final int STYLEABLE_74_INDEX_7 = 7;
    public static final int STYLEABLE_74_INDEX_8 = 8;
    public static final int STYLEABLE_74_INDEX_9 = 9;
    public static final int STYLEABLE_74_INDEX_10 = 10;
    public static final int STYLEABLE_74_INDEX_11 = 11;
    public static final int STYLEABLE_74_INDEX_12 = 12;
    public static final int STYLEABLE_74_INDEX_13 = 13;
    public static final int STYLEABLE_74_INDEX_14 = 14;
    public static final int STYLEABLE_74_INDEX_15 = 15;
    public static final int STYLEABLE_74_INDEX_16 = 16;
    public static final int STYLEABLE_74_INDEX_19 = 19;
    public static final int STYLEABLE_74_INDEX_20 = 20;
    public static final int STYLEABLE_74_INDEX_21 = 21;

    /**
     * Three IDs, each with a constant. 2130969640 and 2130969698 also appear in STYLEABLE_30.
     */
    public static final int[] STYLEABLE_75 = {
         2130968760,
         2130969640,
         2130969698
    };

    public static final int STYLEABLE_75_INDEX_0 = 0;
    public static final int STYLEABLE_75_INDEX_1 = 1;
    public static final int STYLEABLE_75_INDEX_2 = 2;

    /**
     * Ten IDs ending in 2130970002 to 2130970004. 2130970004 is the largest value in the class and
     * still below Integer.MAX_VALUE (2147483647), so every literal here fits an int.
     */
    public static final int[] STYLEABLE_76 = {
         16843277,
         2130968934,
         2130968936,
         2130968937,
         2130968938,
         2130969524,
         2130969593,
         2130970002,
         2130970003,
         2130970004
    };

    /**
     * Constants name positions 1 to 4 and 6 to 9. Position 0 (16843277) and position 5
     * (2130969524) have none. STYLEABLE_76_INDEX_6 reads 2130969593.
     */
    public static final int STYLEABLE_76_INDEX_1 = 1;
    public static final int STYLEABLE_76_INDEX_2 = 2;
    public static final int STYLEABLE_76_INDEX_3 = 3;
    public static final int STYLEABLE_76_INDEX_4 = 4;
    public static final int STYLEABLE_76_INDEX_6 = 6;
    public static final int STYLEABLE_76_INDEX_7 = 7;
    public static final int STYLEABLE_76_INDEX_8 = 8;
    public static final int STYLEABLE_76_INDEX_9 = 9;

    /**
     * Ten IDs. The first four, 16843191 to 16843194, are also positions 1 to 4 of STYLEABLE_74.
     */
    public static final int[] STYLEABLE_77 = {
         16843191,
         16843192,
         16843193,
         16843194,
         2130969181,
         2130969193,
         2130969194,
         2130969201,
         2130969202,
         2130969206
    };

    /**
     * One constant per position, 0 to 9. STYLEABLE_77_INDEX_9 reads 2130969206, which STYLEABLE_99
     * holds at position 11.
     */
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_77_INDEX_2 = 2;
    public static final int STYLEABLE_77_INDEX_3 = 3;
    public static final int STYLEABLE_77_INDEX_4 = 4;
    public static final int STYLEABLE_77_INDEX_5 = 5;
    public static final int STYLEABLE_77_INDEX_6 = 6;
    public static final int STYLEABLE_77_INDEX_7 = 7;
    public static final int STYLEABLE_77_INDEX_8 = 8;
    public static final int STYLEABLE_77_INDEX_9 = 9;

    /**
     * 13 IDs. Positions 8 to 10 hold 2130969643, 2130969651 and 2130969726.
     */
    public static final int[] STYLEABLE_78 = {
         16843237,
         2130968739,
         2130968762,
         2130968764,
         2130968765,
         2130968766,
         2130968767,
         2130969615,
         2130969643,
         2130969651,
         2130969726,
         2130969735,
         2130969736
    };

    /**
     * Constants cover positions 0 to 7, 11 and 12. STYLEABLE_78_INDEX_11 steps past the three
     * slots without a constant and reads 2130969735.
     */
    public static final int STYLEABLE_78_INDEX_0 = 0;
    public static final int STYLEABLE_78_INDEX_1 = 1;
    public static final int STYLEABLE_78_INDEX_2 = 2;
    public static final int STYLEABLE_78_INDEX_3 = 3;
    public static final int STYLEABLE_78_INDEX_4 = 4;
    public static final int STYLEABLE_78_INDEX_5 = 5;
    public static final int STYLEABLE_78_INDEX_6 = 6;
    public static final int STYLEABLE_78_INDEX_7 = 7;
    public static final int STYLEABLE_78_INDEX_11 = 11;
    public static final int STYLEABLE_78_INDEX_12 = 12;

    /**
     * 11 IDs in ascending order.
     */
    public static final int[] STYLEABLE_79 = {
         16843015,
         2130968709,
         2130968711,
         2130968713,
         2130968714,
         2130968719,
         2130968754,
         2130968769,
         2130969006,
         2130969012,
         2130969951
    };

    /**
     * Constants cover positions 0 to 4 and 6 to 10. Position 5, holding 2130968719, has no
     * constant here, though STYLEABLE_82_INDEX_0 reads the same ID from STYLEABLE_82.
     */
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_79_INDEX_2 = 2;
    public static final int STYLEABLE_79_INDEX_3 = 3;
    public static final int STYLEABLE_79_INDEX_4 = 4;
    public static final int STYLEABLE_79_INDEX_6 = 6;
    public static final int STYLEABLE_79_INDEX_7 = 7;
    public static final int STYLEABLE_79_INDEX_8 = 8;
    public static final int STYLEABLE_79_INDEX_9 = 9;
    public static final int STYLEABLE_79_INDEX_10 = 10;

    /**
     * Two consecutive IDs with no constant.
     */
    public static final int[] STYLEABLE_80 = {
         2130969727,
         2130969728
    };

    /**
     * Five IDs. 2130968963 and 2130968964 also sit at positions 5 and 6 of STYLEABLE_101.
     */
    public static final int[] STYLEABLE_81 = {
         2130968961,
         2130968963,
         2130968964,
         2130968966,
         2130969216
    };

    /**
     * Two IDs, both also in STYLEABLE_79 at positions 5 and 10. STYLEABLE_125 holds only the
     * second.
     */
    public static final int[] STYLEABLE_82 = {
         2130968719,
         2130969951
    };

    public static final int STYLEABLE_82_INDEX_0 = 0;
    public static final int STYLEABLE_82_INDEX_1 = 1;

    /**
     * The pair 2130969643 and 2130969651. It recurs in STYLEABLE_24, 29, 49, 74, 78, 101, 115, 118
     * and 130.
     */
    public static final int[] STYLEABLE_83 = {
         2130969643,
         2130969651
    };

    /**
     * STYLEABLE_83_INDEX_1 is 1 and reads 2130969651. The same ID is at position 38 of
     * STYLEABLE_29, so this constant cannot stand in for a position there.
     */
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_83_INDEX_1 = 1;

    /**
     * Six IDs in two consecutive triples: 2130969859 to 2130969861 and 2130969924 to 2130969926.
     */
    public static final int[] STYLEABLE_84 = {
         2130969859,
         2130969860,
         2130969861,
         2130969924,
         2130969925,
         2130969926
    };

    /**
     * Three IDs. STYLEABLE_86 differs only at position 0, which holds 16842804 there and 16843958
     * here.
     */
    public static final int[] STYLEABLE_85 = {
         16843958,
         16844159,
         2130969297
    };

    /**
     * STYLEABLE_85_INDEX_1 and STYLEABLE_86_INDEX_1 both read 16844159, and both INDEX_2 constants
     * read 2130969297, because those slots match.
     */
    public static final int STYLEABLE_85_INDEX_0 = 0;
    public static final int STYLEABLE_85_INDEX_1 = 1;
    public static final int STYLEABLE_85_INDEX_2 = 2;

    public static final int[] STYLEABLE_86 = {
         16842804,
         16844159,
         2130969297
    };

    public static final int STYLEABLE_86_INDEX_0 = 0;
    public static final int STYLEABLE_86_INDEX_1 = 1;
    public static final int STYLEABLE_86_INDEX_2 = 2;

    /**
     * Two IDs with no constant.
     */
    public static final int[] STYLEABLE_87 = {
         2130968803,
         2130969209
    };

    /**
     * Five IDs. 2130969518 at position 2 is also position 11 of STYLEABLE_22.
     */
    public static final int[] STYLEABLE_88 = {
         2130969319,
         2130969321,
         2130969518,
         2130969744,
         2130969879
    };

    /**
     * Six IDs, all below 17 million. Each of the first five reappears in STYLEABLE_90, but
     * 16843232 does not.
     */
    public static final int[] STYLEABLE_89 = {
         16842766,
         16842960,
         16843156,
         16843230,
         16843231,
         16843232
    };

    /**
     * 23 IDs with no constant. 2130968595 at position 13 is the value that STYLEABLE_19's run
     * skips.
     */
    public static final int[] STYLEABLE_90 = {
         16842754,
         16842766,
         16842960,
         16843014,
         16843156,
         16843230,
         16843231,
         16843233,
         16843234,
         16843235,
         16843236,
         16843237,
         16843375,
         2130968595,
         2130968615,
         2130968617,
         2130968629,
         2130968877,
         2130969153,
         2130969154,
         2130969530,
         2130969676,
         2130969914
    };

    /**
     * Nine IDs. Positions 1 to 6 are the consecutive values 16843052 to 16843057.
     */
    public static final int[] STYLEABLE_91 = {
         16842926,
         16843052,
         16843053,
         16843054,
         16843055,
         16843056,
         16843057,
         2130969581,
         2130969737
    };

    /**
     * Six consecutive IDs, 2130969421 to 2130969426.
     */
    public static final int[] STYLEABLE_92 = {
         2130969421,
         2130969422,
         2130969423,
         2130969424,
         2130969425,
         2130969426
    };

    /**
     * Ten IDs with no constant. Positions 6 to 8 hold 2130969586 to 2130969588.
     */
    public static final int[] STYLEABLE_93 = {
         2130968632,
         2130968633,
         2130968971,
         2130969479,
         2130969481,
         2130969560,
         2130969586,
         2130969587,
         2130969588,
         2130969933
    };

    /**
     * Two IDs, 2130969532 and 2130969535.
     */
    public static final int[] STYLEABLE_94 = {
         2130969532,
         2130969535
    };

    /**
     * Six IDs with no constant.
     */
    public static final int[] STYLEABLE_95 = {
         2130968636,
         2130968914,
         2130969222,
         2130969440,
         2130969480,
         2130969684
    };

    /**
     * Two IDs with no constant.
     */
    public static final int[] STYLEABLE_96 = {
         2130968948,
         2130969223
    };

    /**
     * Three consecutive IDs, 2130969785 to 2130969787.
     */
    public static final int[] STYLEABLE_97 = {
         2130969785,
         2130969786,
         2130969787
    };

    /**
     * Five IDs. It holds 2130969643 at position 4 but not 2130969651.
     */
    public static final int[] STYLEABLE_98 = {
         16843093,
         16843097,
         16843173,
         2130969344,
         2130969643
    };

    /**
     * 14 IDs with no constant.
     */
    public static final int[] STYLEABLE_99 = {
         2130968658,
         2130968991,
         2130969179,
         2130969180,
         2130969185,
         2130969186,
         2130969190,
         2130969191,
         2130969192,
         2130969204,
         2130969205,
         2130969206,
         2130969214,
         2130969407
    };

    /**
     * Five IDs. 2130969543 and 2130969549 match positions 3 and 6 of STYLEABLE_60.
     */
    public static final int[] STYLEABLE_100 = {
         2130969121,
         2130969188,
         2130969409,
         2130969543,
         2130969549
    };

    /**
     * 35 IDs with no constant. Four values below 17 million fill positions 0 to 3.
     */
    public static final int[] STYLEABLE_101 = {
         16842931,
         16842964,
         16842973,
         16843039,
         2130968687,
         2130968963,
         2130968964,
         2130968982,
         2130968991,
         2130969121,
         2130969180,
         2130969182,
         2130969184,
         2130969185,
         2130969186,
         2130969187,
         2130969192,
         2130969193,
         2130969194,
         2130969195,
         2130969196,
         2130969197,
         2130969198,
         2130969199,
         2130969203,
         2130969206,
         2130969207,
         2130969407,
         2130969643,
         2130969651,
         2130969738,
         2130969739,
         2130969740,
         2130969741,
         2130969915
    };

    /**
     * Two IDs with no constant.
     */
    public static final int[] STYLEABLE_102 = {
         2130968800,
         2130969784
    };

    /**
     * 19 IDs. Positions 11 to 15 are the consecutive values 2130969710 to 2130969714.
     */
    public static final int[] STYLEABLE_103 = {
         2130968641,
         2130968968,
         2130968969,
         2130968970,
         2130969296,
         2130969391,
         2130969399,
         2130969485,
         2130969522,
         2130969537,
         2130969616,
         2130969710,
         2130969711,
         2130969712,
         2130969713,
         2130969714,
         2130969916,
         2130969917,
         2130969918
    };

    /**
     * Three IDs with no constant.
     */
    public static final int[] STYLEABLE_104 = {
         16843126,
         16843465,
         2130969539
    };

    /**
     * A single ID, so only index 0 is valid.
     */
    public static final int[] STYLEABLE_105 = {
         2130969723
    };

    /**
     * Five IDs. 2130969264 at position 2 is the value that STYLEABLE_66's run skips.
     */
    public static final int[] STYLEABLE_106 = {
         16842972,
         16843551,
         2130969264,
         2130969480,
         2130969963
    };

    /**
     * Length 1, so STYLEABLE_107_INDEX_0 is its only valid position.
     */
    public static final int[] STYLEABLE_107 = {
         2130969377
    };

    public static final int STYLEABLE_107_INDEX_0 = 0;

    /**
     * Two IDs with no constant.
     */
    public static final int[] STYLEABLE_108 = {
         2130969414,
         2130969953
    };

    /**
     * Two IDs with no constant.
     */
    public static final int[] STYLEABLE_109 = {
         2130969542,
         2130969548
    };

    /**
     * 12 IDs. Positions 3 to 7 are the consecutive values 2130969050 to 2130969054.
     */
    public static final int[] STYLEABLE_110 = {
         16842948,
         16842987,
         16842993,
         2130969050,
         2130969051,
         2130969052,
         2130969053,
         2130969054,
         2130969224,
         2130969614,
         2130969704,
         2130969716
    };

    /**
     * A single ID with no constant.
     */
    public static final int[] STYLEABLE_111 = {
         2130969173
    };

    /**
     * A single ID, read through STYLEABLE_112_INDEX_0.
     */
    public static final int[] STYLEABLE_112 = {
         2130968677
    };

    public static final int STYLEABLE_112_INDEX_0 = 0;

    /**
     * 17 IDs with no constant.
     */
    public static final int[] STYLEABLE_113 = {
         16842970,
         16843039,
         16843296,
         16843364,
         2130968805,
         2130968868,
         2130968949,
         2130969113,
         2130969155,
         2130969221,
         2130969589,
         2130969590,
         2130969631,
         2130969632,
         2130969742,
         2130969751,
         2130969964
    };

    /**
     * Ten IDs from 2130968895 to 2130968905 that skip 2130968900; that value is at position 8 of
     * STYLEABLE_74.
     */
    public static final int[] STYLEABLE_114 = {
         2130968895,
         2130968896,
         2130968897,
         2130968898,
         2130968899,
         2130968901,
         2130968902,
         2130968903,
         2130968904,
         2130968905
    };

    /**
     * Ten constants, 0 to 9. Because 2130968900 is skipped, position k holds 2130968895 + k for k
     * up to 4 and 2130968896 + k from 5 on, so INDEX_9 reads 2130968905.
     */
    public static final int STYLEABLE_114_INDEX_0 = 0;
    public static final int STYLEABLE_114_INDEX_1 = 1;
    public static final int STYLEABLE_114_INDEX_2 = 2;
    public static final int STYLEABLE_114_INDEX_3 = 3;
    public static final int STYLEABLE_114_INDEX_4 = 4;
    public static final int STYLEABLE_114_INDEX_5 = 5;
    public static final int STYLEABLE_114_INDEX_6 = 6;
    public static final int STYLEABLE_114_INDEX_7 = 7;
    public static final int STYLEABLE_114_INDEX_8 = 8;
    public static final int STYLEABLE_114_INDEX_9 = 9;

    /**
     * 11 IDs. Positions 0 to 6 are the consecutive values 2130968884 to 2130968890.
     */
    public static final int[] STYLEABLE_115 = {
         2130968884,
         2130968885,
         2130968886,
         2130968887,
         2130968888,
         2130968889,
         2130968890,
         2130969643,
         2130969651,
         2130969735,
         2130969736
    };

    /**
     * Constants cover positions 0 to 6, 9 and 10. Positions 7 and 8, holding 2130969643 and
     * 2130969651, have none.
     */
    public static final int STYLEABLE_115_INDEX_0 = 0;
    public static final int STYLEABLE_115_INDEX_1 = 1;
    public static final int STYLEABLE_115_INDEX_2 = 2;
    public static final int STYLEABLE_115_INDEX_3 = 3;
    public static final int STYLEABLE_115_INDEX_4 = 4;
    public static final int STYLEABLE_115_INDEX_5 = 5;
    public static final int STYLEABLE_115_INDEX_6 = 6;
    public static final int STYLEABLE_115_INDEX_9 = 9;
    public static final int STYLEABLE_115_INDEX_10 = 10;

    /**
     * 22 IDs with no constant.
     */
    public static final int[] STYLEABLE_116 = {
         16842766,
         16842788,
         16843078,
         16843486,
         16843487,
         2130969115,
         2130969116,
         2130969212,
         2130969213,
         2130969857,
         2130969858,
         2130969862,
         2130969863,
         2130969864,
         2130969868,
         2130969869,
         2130969870,
         2130969874,
         2130969920,
         2130969921,
         2130969922,
         2130969927
    };

    /**
     * Three consecutive IDs, 2130969701 to 2130969703.
     */
    public static final int[] STYLEABLE_117 = {
         2130969701,
         2130969702,
         2130969703
    };

    /**
     * Ten IDs, with a constant for each position.
     */
    public static final int[] STYLEABLE_118 = {
         16843039,
         2130968616,
         2130968634,
         2130968655,
         2130968658,
         2130968659,
         2130968991,
         2130969392,
         2130969643,
         2130969651
    };

    /**
     * STYLEABLE_118_INDEX_8 and _9 read 2130969643 and 2130969651. Several other arrays here give
     * the positions of that pair no constant.
     */
    public static final int STYLEABLE_118_INDEX_0 = 0;
    public static final int STYLEABLE_118_INDEX_1 = 1;
    public static final int STYLEABLE_118_INDEX_2 = 2;
    public static final int STYLEABLE_118_INDEX_3 = 3;
    public static final int STYLEABLE_118_INDEX_4 = 4;
    public static final int STYLEABLE_118_INDEX_5 = 5;
    public static final int STYLEABLE_118_INDEX_6 = 6;
    public static final int STYLEABLE_118_INDEX_7 = 7;
    public static final int STYLEABLE_118_INDEX_8 = 8;
    public static final int STYLEABLE_118_INDEX_9 = 9;

    /**
     * Five IDs. 2130969575 at position 4 is also at position 22 of STYLEABLE_1 and position 17 of
     * STYLEABLE_132.
     */
    public static final int[] STYLEABLE_119 = {
         16842930,
         16843126,
         16843131,
         16843362,
         2130969575
    };

    /**
     * Two IDs. 2130968875 is also the first entry of STYLEABLE_136.
     */
    public static final int[] STYLEABLE_120 = {
         16842960,
         2130968875
    };

    /**
     * The same six values, in the same order, as STYLEABLE_8.
     */
    public static final int[] STYLEABLE_121 = {
         16843036,
         16843156,
         16843157,
         16843158,
         16843532,
         16843533
    };

    /**
     * A single ID, 16843161.
     */
    public static final int[] STYLEABLE_122 = {
         16843161
    };

    /**
     * A single ID with no constant.
     */
    public static final int[] STYLEABLE_123 = {
         2130968950
    };

    /**
     * 14 IDs with no constant.
     */
    public static final int[] STYLEABLE_124 = {
         16843044,
         16843045,
         16843074,
         2130969685,
         2130969709,
         2130969752,
         2130969753,
         2130969755,
         2130969865,
         2130969866,
         2130969867,
         2130969919,
         2130969929,
         2130969930
    };

    /**
     * A single ID, 2130969951, which is the second entry of STYLEABLE_82 and the last of
     * STYLEABLE_79.
     */
    public static final int[] STYLEABLE_125 = {
         2130969951
    };

    /**
     * Three IDs, all below 17 million.
     */
    public static final int[] STYLEABLE_126 = {
         16842754,
         16842994,
         16843087
    };

    /**
     * 26 IDs from 2130969756 to 2130969783. That range has 28 values, and this array skips
     * 2130969778 and 2130969780.
     */
    public static final int[] STYLEABLE_127 = {
         2130969756,
         2130969757,
         2130969758,
         2130969759,
         2130969760,
         2130969761,
         2130969762,
         2130969763,
         2130969764,
         2130969765,
         2130969766,
         2130969767,
         2130969768,
         2130969769,
         2130969770,
         2130969771,
         2130969772,
         2130969773,
         2130969774,
         2130969775,
         2130969776,
         2130969777,
         2130969779,
         2130969781,
         2130969782,
         2130969783
    };

    /**
     * 16 IDs. Twelve values below 17 million fill positions 0 to 11.
     */
    public static final int[] STYLEABLE_128 = {
         16842901,
         16842902,
         16842903,
         16842904,
         16842906,
         16842907,
         16843105,
         16843106,
         16843107,
         16843108,
         16843692,
         16844165,
         2130969093,
         2130969102,
         2130969788,
         2130969843
    };

    /**
     * Constants cover positions 0 to 10, 12 and 14. Positions 11 (16844165), 13 (2130969102) and
     * 15 (2130969843) have none. STYLEABLE_128_INDEX_14 reads 2130969788.
     */
    public static final int STYLEABLE_128_INDEX_0 = 0;
    public static final int STYLEABLE_128_INDEX_1 = 1;
    public static final int STYLEABLE_128_INDEX_2 = 2;
    public static final int STYLEABLE_128_INDEX_3 = 3;
    public static final int STYLEABLE_128_INDEX_4 = 4;
    public static final int STYLEABLE_128_INDEX_5 = 5;
    public static final int STYLEABLE_128_INDEX_6 = 6;
    public static final int STYLEABLE_128_INDEX_7 = 7;
    public static final int STYLEABLE_128_INDEX_8 = 8;
    public static final int STYLEABLE_128_INDEX_9 = 9;
    public static final int STYLEABLE_128_INDEX_10 = 10;
    public static final int STYLEABLE_128_INDEX_12 = 12;
    public static final int STYLEABLE_128_INDEX_14 = 14;

    /**
     * A single ID, read through STYLEABLE_129_INDEX_0.
     */
    public static final int[] STYLEABLE_129 = {
         2130969838
    };

    public static final int STYLEABLE_129_INDEX_0 = 0;

    /**
     * 67 IDs, the most of any array here that has INDEX constants. Positions 7 to 17 are the
     * consecutive values 2130968692 to 2130968702.
     */
    public static final int[] STYLEABLE_130 = {
         16842766,
         16842906,
         16843039,
         16843071,
         16843088,
         16843095,
         16843098,
         2130968692,
         2130968693,
         2130968694,
         2130968695,
         2130968696,
         2130968697,
         2130968698,
         2130968699,
         2130968700,
         2130968701,
         2130968702,
         2130968906,
         2130968907,
         2130968908,
         2130968909,
         2130968910,
         2130968911,
         2130968997,
         2130968998,
         2130968999,
         2130969000,
         2130969001,
         2130969002,
         2130969007,
         2130969008,
         2130969009,
         2130969010,
         2130969011,
         2130969013,
         2130969014,
         2130969025,
         2130969125,
         2130969126,
         2130969127,
         2130969128,
         2130969133,
         2130969134,
         2130969135,
         2130969136,
         2130969553,
         2130969554,
         2130969555,
         2130969556,
         2130969557,
         2130969568,
         2130969569,
         2130969570,
         2130969578,
         2130969579,
         2130969580,
         2130969643,
         2130969651,
         2130969718,
         2130969719,
         2130969720,
         2130969721,
         2130969722,
         2130969748,
         2130969749,
         2130969750
    };

    /**
     * Constants cover positions 0 to 56 and 59 to 66. Positions 57 and 58 hold 2130969643 and
     * 2130969651 and have none, so STYLEABLE_130_INDEX_59 reads 2130969718.
     */
    public static final int STYLEABLE_130_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_1 = 1;
    public static final int STYLEABLE_130_INDEX_2 = 2;
    public static final int STYLEABLE_130_INDEX_3 = 3;
    public static final int STYLEABLE_130_INDEX_4 = 4;
    public static final int STYLEABLE_130_INDEX_5 = 5;
    public static final int STYLEABLE_130_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_8 = 8;
    public static final int STYLEABLE_130_INDEX_9 = 9;
    public static final int STYLEABLE_130_INDEX_10 = 10;
    public static final int STYLEABLE_130_INDEX_11 = 11;
    public static final int STYLEABLE_130_INDEX_12 = 12;
    public static final int STYLEABLE_130_INDEX_13 = 13;
    public static final int STYLEABLE_130_INDEX_14 = 14;
    public static final int STYLEABLE_130_INDEX_15 = 15;
    public static final int STYLEABLE_130_INDEX_16 = 16;
    public static final int STYLEABLE_130_INDEX_17 = 17;
    public static final int STYLEABLE_130_INDEX_18 = 18;
    public static final int STYLEABLE_130_INDEX_19 = 19;
    public static final int STYLEABLE_130_INDEX_20 = 20;
    public static final int STYLEABLE_130_INDEX_21 = 21;
    public static final int STYLEABLE_130_INDEX_22 = 22;
    public static final int STYLEABLE_130_INDEX_23 = 23;
    public static final int STYLEABLE_130_INDEX_24 = 24;
    public static final int STYLEABLE_130_INDEX_25 = 25;
    public static final int STYLEABLE_130_INDEX_26 = 26;
    public static final int STYLEABLE_130_INDEX_27 = 27;
    public static final int STYLEABLE_130_INDEX_28 = 28;
    public static final int STYLEABLE_130_INDEX_29 = 29;
    public static final int STYLEABLE_130_INDEX_30 = 30;
    public static final int STYLEABLE_130_INDEX_31 = 31;
    public static final int STYLEABLE_130_INDEX_32 = 32;
    public static final int STYLEABLE_130_INDEX_33 = 33;
    public static final int STYLEABLE_130_INDEX_34 = 34;
    public static final int STYLEABLE_130_INDEX_35 = 35;
    public static final int STYLEABLE_130_INDEX_36 = 36;
    public static final int STYLEABLE_130_INDEX_37 = 37;
    public static final int STYLEABLE_130_INDEX_38 = 38;
    public static final int STYLEABLE_130_INDEX_39 = 39;
    public static final int STYLEABLE_130_INDEX_40 = 40;
    public static final int STYLEABLE_130_INDEX_41 = 41;
    public static final int STYLEABLE_130_INDEX_42 = 42;
    public static final int STYLEABLE_130_INDEX_43 = 43;
    public static final int STYLEABLE_130_INDEX_44 = 44;
    public static final int STYLEABLE_130_INDEX_45 = 45;
    public static final int STYLEABLE_130_INDEX_46 = 46;
    public static final int STYLEABLE_130_INDEX_47 = 47;
    public static final int STYLEABLE_130_INDEX_48 = 48;
    public static final int STYLEABLE_130_INDEX_49 = 49;
    public static final int STYLEABLE_130_INDEX_50 = 50;
    public static final int STYLEABLE_130_INDEX_51 = 51;
    public static final int STYLEABLE_130_INDEX_52 = 52;
    public static final int STYLEABLE_130_INDEX_53 = 53;
    public static final int STYLEABLE_130_INDEX_54 = 54;
    public static final int STYLEABLE_130_INDEX_55 = 55;
    public static final int STYLEABLE_130_INDEX_56 = 56;
    public static final int STYLEABLE_130_INDEX_59 = 59;
    public static final int STYLEABLE_130_INDEX_60 = 60;
    public static final int STYLEABLE_130_INDEX_61 = 61;
    public static final int STYLEABLE_130_INDEX_62 = 62;
    public static final int STYLEABLE_130_INDEX_63 = 63;
    public static final int STYLEABLE_130_INDEX_64 = 64;
    public static final int STYLEABLE_130_INDEX_65 = 65;
    public static final int STYLEABLE_130_INDEX_66 = 66;

    /**
     * Three IDs, each with a constant. Position 0 holds 16842804.
     */
    public static final int[] STYLEABLE_131 = {
         16842804,
         2130969003,
         2130969004
    };

    public static final int STYLEABLE_131_INDEX_0 = 0;
    public static final int STYLEABLE_131_INDEX_1 = 1;
    public static final int STYLEABLE_131_INDEX_2 = 2;

    /**
     * 30 IDs. Positions 5 to 10 repeat STYLEABLE_1's positions 3 to 8, the values 2130968878 to
     * 2130968883.
     */
    public static final int[] STYLEABLE_132 = {
         16842927,
         16843072,
         2130968710,
         2130968813,
         2130968814,
         2130968878,
         2130968879,
         2130968880,
         2130968881,
         2130968882,
         2130968883,
         2130969318,
         2130969320,
         2130969393,
         2130969407,
         2130969516,
         2130969517,
         2130969575,
         2130969743,
         2130969745,
         2130969746,
         2130969878,
         2130969882,
         2130969883,
         2130969884,
         2130969885,
         2130969886,
         2130969887,
         2130969889,
         2130969890
    };

    /**
     * Eight IDs: seven below 17 million, then 2130968658.
     */
    public static final int[] STYLEABLE_133 = {
         16842804,
         16842904,
         16842965,
         16842998,
         16843071,
         16843072,
         16843087,
         2130968658
    };

    /**
     * 12 IDs. Positions 0 to 8 are the consecutive values 16843552 to 16843560.
     */
    public static final int[] STYLEABLE_134 = {
         16843552,
         16843553,
         16843554,
         16843555,
         16843556,
         16843557,
         16843558,
         16843559,
         16843560,
         16843770,
         16843840,
         2130969931
    };

    /**
     * 11 IDs with no constant.
     */
    public static final int[] STYLEABLE_135 = {
         16842960,
         2130968648,
         2130968871,
         2130968872,
         2130968986,
         2130969223,
         2130969477,
         2130969560,
         2130969717,
         2130969932,
         2130969934
    };

    /**
     * Five IDs: 2130968875, then the consecutive values 2130969609 to 2130969612.
     */
    public static final int[] STYLEABLE_136 = {
         2130968875,
         2130969609,
         2130969610,
         2130969611,
         2130969612
    };

    /**
     * Five IDs with no constant.
     */
    public static final int[] STYLEABLE_137 = {
         16842752,
         16842970,
         2130969544,
         2130969547,
         2130969855
    };

    /**
     * Three IDs. The last two, 2130968658 and 2130968659, are also at positions 6 and 7 of
     * STYLEABLE_74.
     */
    public static final int[] STYLEABLE_138 = {
         16842964,
         2130968658,
         2130968659
    };

    /**
     * A single ID, 16842948, which also sits at position 0 of STYLEABLE_38, 39, 41, 66 and 110.
     */
    public static final int[] STYLEABLE_139 = {
         16842948
    };

    /**
     * Three IDs. 16842994 is also at position 0 of STYLEABLE_7 and position 1 of STYLEABLE_126.
     */
    public static final int[] STYLEABLE_140 = {
         16842960,
         16842994,
         16842995
    };
}
