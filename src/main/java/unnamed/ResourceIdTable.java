/*
 * Holds constant data only: 274 named int values from 0 to 64 and 130 int arrays of ids, with no
 * methods and no state beyond these static final fields. Callers read the fields directly. Nothing
 * in the class ties a given constant to a given array, so any pairing between them lives in the
 * code that reads them. The int fields are compile-time constants that get copied into callers
 * when those callers are compiled, while the arrays are built once when the class is initialized
 * and then shared by all readers. Ids repeat across arrays, often at different positions, so a
 * position only has meaning inside its own array.
 */
package unnamed;

/** Attribute resource id arrays and the int constants that go with them. */
public final class ResourceIdTable {
   /**
    * Each CONST_ field has a constant initializer, which makes it a constant variable. The
    * compiler copies its value into every class that reads it, so after changing a value all
    * readers must be recompiled or they keep the old number. Reading one of these fields also does
    * not trigger this class's static initialization, so it does not build the arrays below.
    */
   public static final int CONST_1 = 9;
   public static final int CONST_2 = 6;
   /**
    * Value 0 is held by CONST_3 and by many later names, such as CONST_17, CONST_18 and CONST_32.
    * At runtime they cannot be told apart. If two of them were used as case labels in one switch,
    * the compiler would reject the duplicate label.
    */
   public static final int CONST_3 = 0;
   public static final int CONST_4 = 6;
   public static final int CONST_5 = 10;
   /**
    * 64 is the largest value among the constants, and the smallest is 0. No constant here is
    * negative.
    */
   public static final int CONST_6 = 64;
   /**
    * Equal values often come in nearby pairs, as here: CONST_5 and CONST_7 both hold 10, CONST_11
    * and CONST_12 both hold 11, and CONST_16 and CONST_19 both hold 12. Renumbering one member of
    * a pair does not change the other.
    */
   public static final int CONST_7 = 10;
   public static final int CONST_8 = 7;
   public static final int CONST_9 = 1;
   public static final int CONST_10 = 7;
   public static final int CONST_11 = 11;
   public static final int CONST_12 = 11;
   public static final int CONST_13 = 8;
   public static final int CONST_14 = 2;
   public static final int CONST_15 = 8;
   public static final int CONST_16 = 12;
   public static final int CONST_17 = 0;
   public static final int CONST_18 = 0;
   public static final int CONST_19 = 12;
   public static final int CONST_20 = 9;
   public static final int CONST_21 = 9;
   public static final int CONST_22 = 13;
   public static final int CONST_23 = 1;
   public static final int CONST_24 = 1;
   public static final int CONST_25 = 13;
   public static final int CONST_26 = 10;
   public static final int CONST_27 = 14;
   public static final int CONST_28 = 2;
   public static final int CONST_29 = 2;
   public static final int CONST_30 = 14;
   public static final int CONST_31 = 11;
   public static final int CONST_32 = 0;
   public static final int CONST_33 = 15;
   public static final int CONST_34 = 3;
   public static final int CONST_35 = 15;
   public static final int CONST_36 = 12;
   public static final int CONST_37 = 1;
   public static final int CONST_38 = 16;
   public static final int CONST_39 = 4;
   public static final int CONST_40 = 16;
   public static final int CONST_41 = 13;
   public static final int CONST_42 = 2;
   public static final int CONST_43 = 17;
   public static final int CONST_44 = 5;
   public static final int CONST_45 = 17;
   public static final int CONST_46 = 14;
   public static final int CONST_47 = 0;
   public static final int CONST_48 = 18;
   public static final int CONST_49 = 6;
   public static final int CONST_50 = 18;
   public static final int CONST_51 = 15;
   public static final int CONST_52 = 1;
   public static final int CONST_53 = 19;
   /**
    * CONST_53 and CONST_54 both hold 19. A search by value finds both names, so a search alone
    * cannot tell which one a reader meant.
    */
   public static final int CONST_54 = 19;
   public static final int CONST_55 = 16;
   public static final int CONST_56 = 2;
   public static final int CONST_57 = 20;
   public static final int CONST_58 = 1;
   public static final int CONST_59 = 20;
   public static final int CONST_60 = 19;
   public static final int CONST_61 = 3;
   public static final int CONST_62 = 21;
   public static final int CONST_63 = 2;
   public static final int CONST_64 = 21;
   public static final int CONST_65 = 20;
   public static final int CONST_66 = 4;
   public static final int CONST_67 = 22;
   public static final int CONST_68 = 3;
   public static final int CONST_69 = 22;
   public static final int CONST_70 = 0;
   public static final int CONST_71 = 5;
   public static final int CONST_72 = 23;
   public static final int CONST_73 = 4;
   public static final int CONST_74 = 23;
   public static final int CONST_75 = 1;
   public static final int CONST_76 = 0;
   public static final int CONST_77 = 6;
   public static final int CONST_78 = 24;
   public static final int CONST_79 = 5;
   public static final int CONST_80 = 24;
   public static final int CONST_81 = 1;
   public static final int CONST_82 = 7;
   public static final int CONST_83 = 25;
   public static final int CONST_84 = 6;
   public static final int CONST_85 = 25;
   public static final int CONST_86 = 2;
   public static final int CONST_87 = 26;
   public static final int CONST_88 = 7;
   public static final int CONST_89 = 26;
   public static final int CONST_90 = 0;
   public static final int CONST_91 = 27;
   public static final int CONST_92 = 8;
   public static final int CONST_93 = 27;
   public static final int CONST_94 = 1;
   public static final int CONST_95 = 0;
   public static final int CONST_96 = 28;
   public static final int CONST_97 = 28;
   public static final int CONST_98 = 0;
   public static final int CONST_99 = 2;
   public static final int CONST_100 = 1;
   public static final int CONST_101 = 29;
   public static final int CONST_102 = 29;
   public static final int CONST_103 = 1;
   public static final int CONST_104 = 3;
   public static final int CONST_105 = 2;
   public static final int CONST_106 = 30;
   public static final int CONST_107 = 0;
   public static final int CONST_108 = 30;
   public static final int CONST_109 = 4;
   public static final int CONST_110 = 3;
   public static final int CONST_111 = 31;
   public static final int CONST_112 = 31;
   public static final int CONST_113 = 6;
   public static final int CONST_114 = 4;
   public static final int CONST_115 = 32;
   public static final int CONST_116 = 0;
   public static final int CONST_117 = 32;
   public static final int CONST_118 = 7;
   public static final int CONST_119 = 5;
   public static final int CONST_120 = 33;
   public static final int CONST_121 = 1;
   public static final int CONST_122 = 33;
   public static final int CONST_123 = 0;
   public static final int CONST_124 = 8;
   public static final int CONST_125 = 6;
   public static final int CONST_126 = 34;
   public static final int CONST_127 = 2;
   public static final int CONST_128 = 34;
   public static final int CONST_129 = 1;
   public static final int CONST_130 = 9;
   public static final int CONST_131 = 7;
   public static final int CONST_132 = 35;
   public static final int CONST_133 = 3;
   public static final int CONST_134 = 35;
   public static final int CONST_135 = 2;
   public static final int CONST_136 = 8;
   public static final int CONST_137 = 0;
   public static final int CONST_138 = 36;
   public static final int CONST_139 = 4;
   public static final int CONST_140 = 36;
   public static final int CONST_141 = 0;
   public static final int CONST_142 = 9;
   public static final int CONST_143 = 1;
   public static final int CONST_144 = 37;
   public static final int CONST_145 = 5;
   public static final int CONST_146 = 37;
   public static final int CONST_147 = 1;
   public static final int CONST_148 = 10;
   public static final int CONST_149 = 2;
   public static final int CONST_150 = 38;
   public static final int CONST_151 = 6;
   public static final int CONST_152 = 39;
   public static final int CONST_153 = 2;
   public static final int CONST_154 = 3;
   public static final int CONST_155 = 39;
   public static final int CONST_156 = 7;
   public static final int CONST_157 = 40;
   public static final int CONST_158 = 3;
   public static final int CONST_159 = 4;
   public static final int CONST_160 = 40;
   public static final int CONST_161 = 8;
   public static final int CONST_162 = 41;
   public static final int CONST_163 = 4;
   public static final int CONST_164 = 5;
   public static final int CONST_165 = 41;
   public static final int CONST_166 = 9;
   public static final int CONST_167 = 5;
   public static final int CONST_168 = 6;
   public static final int CONST_169 = 42;
   public static final int CONST_170 = 10;
   public static final int CONST_171 = 0;
   public static final int CONST_172 = 6;
   public static final int CONST_173 = 7;
   public static final int CONST_174 = 43;
   public static final int CONST_175 = 11;
   public static final int CONST_176 = 1;
   public static final int CONST_177 = 7;
   public static final int CONST_178 = 8;
   public static final int CONST_179 = 44;
   public static final int CONST_180 = 12;
   public static final int CONST_181 = 2;
   public static final int CONST_182 = 8;
   public static final int CONST_183 = 9;
   public static final int CONST_184 = 45;
   public static final int CONST_185 = 13;
   public static final int CONST_186 = 3;
   public static final int CONST_187 = 9;
   public static final int CONST_188 = 10;
   public static final int CONST_189 = 46;
   public static final int CONST_190 = 0;
   public static final int CONST_191 = 14;
   public static final int CONST_192 = 4;
   public static final int CONST_193 = 0;
   public static final int CONST_194 = 12;
   public static final int CONST_195 = 47;
   public static final int CONST_196 = 1;
   public static final int CONST_197 = 15;
   public static final int CONST_198 = 5;
   public static final int CONST_199 = 14;
   public static final int CONST_200 = 48;
   public static final int CONST_201 = 2;
   public static final int CONST_202 = 16;
   public static final int CONST_203 = 6;
   public static final int CONST_204 = 0;
   public static final int CONST_205 = 49;
   public static final int CONST_206 = 3;
   public static final int CONST_207 = 1;
   public static final int CONST_208 = 0;
   public static final int CONST_209 = 50;
   public static final int CONST_210 = 4;
   public static final int CONST_211 = 0;
   public static final int CONST_212 = 51;
   public static final int CONST_213 = 5;
   public static final int CONST_214 = 1;
   public static final int CONST_215 = 0;
   public static final int CONST_216 = 0;
   public static final int CONST_217 = 52;
   public static final int CONST_218 = 6;
   public static final int CONST_219 = 0;
   public static final int CONST_220 = 2;
   public static final int CONST_221 = 1;
   public static final int CONST_222 = 0;
   public static final int CONST_223 = 1;
   public static final int CONST_224 = 53;
   public static final int CONST_225 = 7;
   public static final int CONST_226 = 1;
   public static final int CONST_227 = 0;
   public static final int CONST_228 = 2;
   public static final int CONST_229 = 54;
   public static final int CONST_230 = 2;
   public static final int CONST_231 = 0;
   public static final int CONST_232 = 0;
   public static final int CONST_233 = 3;
   /**
    * In the run of larger values, 54 (CONST_229) is followed by 57. No constant in this class
    * holds 55 or 56.
    */
   public static final int CONST_234 = 57;
   public static final int CONST_235 = 3;
   public static final int CONST_236 = 1;
   public static final int CONST_237 = 0;
   public static final int CONST_238 = 1;
   public static final int CONST_239 = 0;
   public static final int CONST_240 = 4;
   public static final int CONST_241 = 58;
   public static final int CONST_242 = 0;
   public static final int CONST_243 = 4;
   public static final int CONST_244 = 1;
   public static final int CONST_245 = 1;
   public static final int CONST_246 = 5;
   public static final int CONST_247 = 59;
   public static final int CONST_248 = 1;
   public static final int CONST_249 = 5;
   public static final int CONST_250 = 0;
   public static final int CONST_251 = 2;
   public static final int CONST_252 = 0;
   public static final int CONST_253 = 2;
   public static final int CONST_254 = 6;
   public static final int CONST_255 = 60;
   public static final int CONST_256 = 6;
   public static final int CONST_257 = 1;
   public static final int CONST_258 = 3;
   public static final int CONST_259 = 1;
   public static final int CONST_260 = 3;
   public static final int CONST_261 = 7;
   public static final int CONST_262 = 61;
   public static final int CONST_263 = 7;
   public static final int CONST_264 = 2;
   public static final int CONST_265 = 4;
   public static final int CONST_266 = 2;
   public static final int CONST_267 = 4;
   public static final int CONST_268 = 8;
   public static final int CONST_269 = 62;
   public static final int CONST_270 = 8;
   public static final int CONST_271 = 5;
   public static final int CONST_272 = 5;
   public static final int CONST_273 = 9;
   /**
    * CONST_274 is the last constant, with value 63. The arrays follow, and no constant refers to
    * them.
    */
   public static final int CONST_274 = 63;
   /**
    * From here on the fields are arrays. The final modifier fixes only the reference: the length
    * cannot change, but any code that can see the field can assign its elements. Each field has a
    * single shared instance, so such a write is seen by all readers. ARRAY_1 holds 29 ids in
    * ascending order, so its valid positions are 0 through 28. For example, 2130969023 sits at
    * position 13.
    */
   public static final int[] ARRAY_1 = new int[]{2130968647, 2130968654, 2130968655, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968859, 2130968888, 2130968889, 2130968916, 2130969023, 2130969030, 2130969036, 2130969037, 2130969040, 2130969054, 2130969074, 2130969191, 2130969282, 2130969342, 2130969362, 2130969363, 2130969463, 2130969467, 2130969565, 2130969577};
   /**
    * This array has one element, so 0 is its only valid position. The same id also opens ARRAY_40
    * and ARRAY_62.
    */
   public static final int[] ARRAY_2 = new int[]{16842931};
   /**
    * This array has one element. Its id also opens ARRAY_25 and sits at position 11 of ARRAY_35.
    */
   public static final int[] ARRAY_3 = new int[]{16843071};
   /**
    * This array has length 0. Reading any index throws ArrayIndexOutOfBoundsException, and a loop
    * over it runs zero times.
    */
   public static final int[] ARRAY_4 = new int[0];
   /**
    * This array shares five ids with ARRAY_1 but at other positions. For example, 2130969023 is at
    * position 3 here and at position 13 in ARRAY_1. It also holds 2130968778, which ARRAY_1 lacks,
    * so a position taken from one array cannot be reused in the other.
    */
   public static final int[] ARRAY_5 = new int[]{2130968647, 2130968654, 2130968778, 2130969023, 2130969467, 2130969577};
   public static final int[] ARRAY_6 = new int[]{2130968945, 2130969060};
   public static final int[] ARRAY_7 = new int[]{16842994, 2130968701, 2130968702, 2130969179, 2130969180, 2130969277, 2130969416, 2130969418};
   /**
    * This array holds the same six ids in the same order as ARRAY_111, but each initializer
    * creates its own object. So == between them is false while java.util.Arrays.equals is true,
    * and writing into one leaves the other unchanged.
    */
   public static final int[] ARRAY_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   /**
    * 16843161 appears again as the sole element of ARRAY_112 and as the first element of ARRAY_10.
    */
   public static final int[] ARRAY_9 = new int[]{16842960, 16843161};
   public static final int[] ARRAY_10 = new int[]{16843161, 16843849, 16843850, 16843851};
   /**
    * The ids run in ascending order, with the smaller ids first and the 2130968916 and higher ids
    * after them. The array has 8 elements.
    */
   public static final int[] ARRAY_11 = new int[]{16842964, 16843919, 16844096, 2130968916, 2130968946, 2130969169, 2130969170, 2130969457};
   /**
    * The four ids skip 2130969453, which sits in ARRAY_72 instead. So the position here cannot be
    * found by subtracting 2130969451 past the gap: 2130969454 is at position 2, not 3.
    */
   public static final int[] ARRAY_12 = new int[]{2130969451, 2130969452, 2130969454, 2130969455};
   public static final int[] ARRAY_13 = new int[]{2130969167, 2130969168};
   public static final int[] ARRAY_14 = new int[]{16843033, 2130969441, 2130969563, 2130969564};
   public static final int[] ARRAY_15 = new int[]{16843074, 2130969559, 2130969560, 2130969561};
   public static final int[] ARRAY_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   /**
    * There are 22 ids. 2130968994, 2130969003, 2130969515 and 2130969543 sit at positions 16, 17,
    * 20 and 21 here, and at positions 12 through 15 in ARRAY_118, where they are contiguous.
    */
   public static final int[] ARRAY_17 = new int[]{16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968897, 2130968898, 2130968899, 2130968900, 2130968902, 2130968903, 2130968904, 2130968905, 2130968919, 2130968972, 2130968994, 2130969003, 2130969098, 2130969172, 2130969515, 2130969543};
   /**
    * This is the longest array in the block. It is ascending and made of short consecutive runs
    * with gaps, for example 2130968577 through 2130968589, then 2130968591. A position therefore
    * cannot be computed by subtraction; find it by scanning, or by java.util.Arrays.binarySearch,
    * which relies on the ascending order.
    */
   public static final int[] ARRAY_18 = new int[]{16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968614, 2130968617, 2130968618, 2130968619, 2130968620, 2130968640, 2130968677, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968704, 2130968705, 2130968732, 2130968741, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968799, 2130968800, 2130968807, 2130968831, 2130968879, 2130968884, 2130968885, 2130968890, 2130968892, 2130968908, 2130968909, 2130968912, 2130968913, 2130968915, 2130969036, 2130969052, 2130969175, 2130969176, 2130969177, 2130969178, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969313, 2130969314, 2130969315, 2130969341, 2130969343, 2130969367, 2130969369, 2130969370, 2130969371, 2130969390, 2130969395, 2130969397, 2130969398, 2130969430, 2130969431, 2130969479, 2130969526, 2130969528, 2130969529, 2130969530, 2130969532, 2130969533, 2130969534, 2130969535, 2130969538, 2130969539, 2130969579, 2130969580, 2130969582, 2130969583, 2130969626, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645};
   public static final int[] ARRAY_19 = new int[]{2130968648, 2130968658, 2130968660, 2130969038, 2130969232, 2130969292, 2130969625};
   public static final int[] ARRAY_20 = new int[]{16843065, 2130969028, 2130969055, 2130969245, 2130969408, 2130969410, 2130969590, 2130969593, 2130969595};
   public static final int[] ARRAY_21 = new int[]{2130968656, 2130968916, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130969031, 2130969306, 2130969308, 2130969309};
   public static final int[] ARRAY_22 = new int[]{2130969069};
   /**
    * Its tail, 2130969306, 2130969308, 2130969309 and 2130969312, has the same contents as
    * ARRAY_54. It is followed by 2130969401 and 2130969404, which are the contents of ARRAY_75.
    */
   public static final int[] ARRAY_23 = new int[]{16843039, 16843840, 2130968656, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969017, 2130969306, 2130969308, 2130969309, 2130969312, 2130969401, 2130969404};
   public static final int[] ARRAY_24 = new int[]{2130968624};
   public static final int[] ARRAY_25 = new int[]{16843071, 16843072, 2130968719, 2130968720, 2130968721, 2130968723, 2130968724, 2130968725, 2130968822, 2130968823, 2130968825, 2130968826, 2130968828};
   /**
    * It holds seven ids below 2130968735 and then a long ascending tail. That tail includes the
    * pair 2130969401 and 2130969404, which recurs across many arrays.
    */
   public static final int[] ARRAY_26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968735, 2130968736, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968757, 2130968758, 2130968759, 2130968761, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968932, 2130969029, 2130969041, 2130969046, 2130969379, 2130969401, 2130969404, 2130969412, 2130969540, 2130969544};
   public static final int[] ARRAY_27 = new int[]{2130968734, 2130968753, 2130968754, 2130968755, 2130969399, 2130969419, 2130969421};
   public static final int[] ARRAY_28 = new int[]{2130969056, 2130969058, 2130969059};
   public static final int[] ARRAY_29 = new int[]{2130968767, 2130968770};
   public static final int[] ARRAY_30 = new int[]{2130968768, 2130969224, 2130969400};
   public static final int[] ARRAY_31 = new int[]{2130968782, 2130968783, 2130968829, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968957, 2130969005, 2130969236, 2130969385, 2130969387, 2130969458, 2130969565, 2130969567, 2130969568, 2130969578};
   public static final int[] ARRAY_32 = new int[]{2130969111, 2130969112};
   public static final int[] ARRAY_33 = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969094};
   public static final int[] ARRAY_34 = new int[]{16843015, 2130968699, 2130968706, 2130968707};
   public static final int[] ARRAY_35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968662, 2130968663, 2130968664, 2130968727, 2130968812, 2130968896, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969271, 2130969272, 2130969321, 2130969329, 2130969599, 2130969601, 2130969627};
   /**
    * It shares with ARRAY_35 and ARRAY_38 the run 2130969113 through 2130969163, which lacks
    * 2130969155. Because the ids in front of that run differ, the run starts at a different
    * position in each array.
    */
   public static final int[] ARRAY_36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968662, 2130968663, 2130968664, 2130968727, 2130968809, 2130968812, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969105, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969166};
   public static final int[] ARRAY_37 = new int[]{2130968814, 2130969334};
   /**
    * Compared with ARRAY_35, this array adds 16843189 and 16843190 after 16843072, adds 2130968877
    * after 2130968812, and drops the final 2130969627. Positions shift as a result: 16843551 is at
    * position 13 in ARRAY_35 but at 15 here.
    */
   public static final int[] ARRAY_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968662, 2130968663, 2130968664, 2130968727, 2130968812, 2130968877, 2130968896, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969271, 2130969272, 2130969321, 2130969329, 2130969599, 2130969601};
   public static final int[] ARRAY_39 = new int[]{2130969093, 2130969456};
   /**
    * It contains 2130969155, the id that is missing from the long run shared by ARRAY_35, ARRAY_36
    * and ARRAY_38.
    */
   public static final int[] ARRAY_40 = new int[]{16842931, 2130969108, 2130969109, 2130969110, 2130969155, 2130969164, 2130969165};
   public static final int[] ARRAY_41 = new int[]{2130968639, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968860, 2130968861};
   public static final int[] ARRAY_42 = new int[]{2130968637, 2130968638, 2130968661, 2130968785, 2130968901, 2130969016, 2130969429, 2130969547};
   public static final int[] ARRAY_43 = new int[]{2130968781, 2130968916, 2130968955, 2130969029, 2130969412, 2130969417};
   public static final int[] ARRAY_44 = new int[]{2130968665, 2130968666};
   public static final int[] ARRAY_45 = new int[]{16842766, 2130968656, 2130968657, 2130968676, 2130968916, 2130968932, 2130968963, 2130968964, 2130969029, 2130969039, 2130969235, 2130969360, 2130969379, 2130969401, 2130969404, 2130969412, 2130969620};
   /**
    * Its only element, 2130968665, is also the first element of ARRAY_44, so position 0 holds the
    * same id in both arrays.
    */
   public static final int[] ARRAY_46 = new int[]{2130968665};
   public static final int[] ARRAY_47 = new int[]{2130969083, 2130969173};
   /**
    * The seven ids are consecutive, so here position equals id minus 2130968995. For example,
    * 2130968999 is at position 4.
    */
   public static final int[] ARRAY_48 = new int[]{2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001};
   public static final int[] ARRAY_49 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968993, 2130969002, 2130969003, 2130969004, 2130969606};
   public static final int[] ARRAY_50 = new int[]{16843017, 16843264, 2130969006};
   public static final int[] ARRAY_51 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] ARRAY_52 = new int[]{16843173, 16844052};
   public static final int[] ARRAY_53 = new int[]{2130968627, 2130968693, 2130968830, 2130968850, 2130969304, 2130969380, 2130969381, 2130969383, 2130969629};
   /**
    * These four ids are ascending and also appear, in the same order, inside ARRAY_23. ARRAY_21
    * has the first three of them but not 2130969312.
    */
   public static final int[] ARRAY_54 = new int[]{2130969306, 2130969308, 2130969309, 2130969312};
   /**
    * It has 18 ids: 16843551 through 16843560 (ten values), then 16843770, 16843840 and six larger
    * ids. ARRAY_124 repeats positions 1 through 11 of this array.
    */
   public static final int[] ARRAY_55 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968852, 2130969010, 2130969271, 2130969273, 2130969599, 2130969601};
   /**
    * It has 20 ids. Its first 16 match those of ARRAY_58, but this array ends with 2130969631
    * through 2130969634, while ARRAY_58 ends with 2130969630 through 2130969633. So 2130969631 is
    * at position 16 here and at position 17 there.
    */
   public static final int[] ARRAY_56 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968852, 2130969010, 2130969271, 2130969273, 2130969599, 2130969601, 2130969631, 2130969632, 2130969633, 2130969634};
   public static final int[] ARRAY_57 = new int[]{2130968852, 2130968896, 2130969010, 2130969091, 2130969273, 2130969321, 2130969323, 2130969324, 2130969325, 2130969326, 2130969422, 2130969599};
   public static final int[] ARRAY_58 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968852, 2130969010, 2130969271, 2130969273, 2130969599, 2130969601, 2130969630, 2130969631, 2130969632, 2130969633};
   public static final int[] ARRAY_59 = new int[]{2130969010, 2130969273, 2130969274, 2130969275, 2130969294, 2130969296, 2130969297, 2130969603, 2130969604, 2130969605};
   /**
    * Its copy of the 2130969113 to 2130969163 run lacks both 2130969144 and 2130969155. It
    * therefore differs from ARRAY_35 in more than the ids around the run.
    */
   public static final int[] ARRAY_60 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968662, 2130968663, 2130968664, 2130968727, 2130968812, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969234, 2130969238, 2130969244, 2130969248};
   public static final int[] ARRAY_61 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968889, 2130968891, 2130969239, 2130969411};
   public static final int[] ARRAY_62 = new int[]{16842931, 16842996, 16842997, 16843137};
   /**
    * Its two ids fall among the three in ARRAY_28, but the two arrays share none: 2130969057 is
    * here only, and 2130969056 is in ARRAY_28 only.
    */
   public static final int[] ARRAY_63 = new int[]{2130969053, 2130969057};
   public static final int[] ARRAY_64 = new int[]{16843436, 16843437};
   public static final int[] ARRAY_65 = new int[]{2130968649, 2130968650, 2130968651, 2130968652};
   public static final int[] ARRAY_66 = new int[]{2130969201, 2130969202, 2130969203, 2130969204, 2130969205};
   public static final int[] ARRAY_67 = new int[]{16843296};
   public static final int[] ARRAY_68 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968656, 2130968657, 2130968838, 2130968916, 2130969040, 2130969042, 2130969043, 2130969044, 2130969047, 2130969048, 2130969379, 2130969401, 2130969404, 2130969459, 2130969460};
   public static final int[] ARRAY_69 = new int[]{2130968733, 2130969399, 2130969421};
   public static final int[] ARRAY_70 = new int[]{16843277, 2130968865, 2130968866, 2130968867, 2130968868, 2130969288, 2130969368, 2130969651, 2130969652, 2130969653};
   public static final int[] ARRAY_71 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969067, 2130969076, 2130969077, 2130969084, 2130969085, 2130969089};
   public static final int[] ARRAY_72 = new int[]{16843237, 2130968722, 2130968735, 2130968737, 2130968738, 2130968739, 2130969379, 2130969401, 2130969404, 2130969453, 2130969459, 2130969460};
   public static final int[] ARRAY_73 = new int[]{2130968706, 2130969621};
   /**
    * It has the same two ids in the same order as ARRAY_73, but it is a separate object, so a
    * write to one leaves the other unchanged. 2130969621 also forms ARRAY_115 on its own.
    */
   public static final int[] ARRAY_74 = new int[]{2130968706, 2130969621};
   /**
    * This pair occurs, in this order, inside ARRAY_23, ARRAY_26, ARRAY_45, ARRAY_68, ARRAY_72,
    * ARRAY_91, ARRAY_105 and ARRAY_120, each time at a different position.
    */
   public static final int[] ARRAY_75 = new int[]{2130969401, 2130969404};
   public static final int[] ARRAY_76 = new int[]{16843958, 16844159, 2130969172};
   /**
    * It differs from ARRAY_76 only at position 0, which holds 16842804 here and 16843958 there.
    * Positions 1 and 2 hold the same ids in both.
    */
   public static final int[] ARRAY_77 = new int[]{16842804, 16844159, 2130969172};
   public static final int[] ARRAY_78 = new int[]{2130968769, 2130969092};
   public static final int[] ARRAY_79 = new int[]{2130969281, 2130969464, 2130969566};
   public static final int[] ARRAY_80 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   /**
    * Its first five ids match those of ARRAY_80, but ARRAY_80 ends with 16843232 while this array
    * continues with 16843233. So ARRAY_80 is not a prefix of this 23-id array.
    */
   public static final int[] ARRAY_81 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968626, 2130968815, 2130969047, 2130969048, 2130969293, 2130969409, 2130969585};
   public static final int[] ARRAY_82 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969359, 2130969461};
   public static final int[] ARRAY_83 = new int[]{2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255};
   public static final int[] ARRAY_84 = new int[]{2130968630, 2130968896, 2130969270, 2130969272, 2130969321, 2130969599};
   public static final int[] ARRAY_85 = new int[]{2130969295, 2130969298};
   public static final int[] ARRAY_86 = new int[]{2130968634, 2130968851, 2130969105, 2130969256, 2130969271, 2130969413};
   public static final int[] ARRAY_87 = new int[]{2130968869, 2130969106};
   public static final int[] ARRAY_88 = new int[]{2130969512, 2130969513, 2130969514};
   public static final int[] ARRAY_89 = new int[]{2130968656, 2130968916, 2130969066, 2130969071, 2130969072, 2130969075, 2130969087, 2130969088, 2130969089, 2130969097, 2130969240};
   public static final int[] ARRAY_90 = new int[]{2130969022, 2130969241};
   public static final int[] ARRAY_91 = new int[]{16842964, 16842973, 16843039, 2130968916, 2130969022, 2130969066, 2130969068, 2130969070, 2130969071, 2130969072, 2130969073, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969086, 2130969089, 2130969240, 2130969401, 2130969404};
   public static final int[] ARRAY_92 = new int[]{2130968766, 2130969510};
   public static final int[] ARRAY_93 = new int[]{2130968893, 2130968894, 2130968895, 2130969171, 2130969229, 2130969237, 2130969276, 2130969286, 2130969299, 2130969586, 2130969587, 2130969588};
   public static final int[] ARRAY_94 = new int[]{16843126, 16843465, 2130969303};
   public static final int[] ARRAY_95 = new int[]{2130969450};
   public static final int[] ARRAY_96 = new int[]{16842972, 16843551, 2130969144, 2130969271, 2130969627};
   /**
    * 2130969224 is the only id here, and it is also at position 1 of ARRAY_30.
    */
   public static final int[] ARRAY_97 = new int[]{2130969224};
   public static final int[] ARRAY_98 = new int[]{2130969246, 2130969624};
   public static final int[] ARRAY_99 = new int[]{2130969305, 2130969311};
   public static final int[] ARRAY_100 = new int[]{16842948, 16842987, 16842993, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130969107, 2130969378, 2130969428, 2130969442};
   public static final int[] ARRAY_101 = new int[]{2130969062};
   public static final int[] ARRAY_102 = new int[]{2130968672};
   public static final int[] ARRAY_103 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968771, 2130968808, 2130968871, 2130969018, 2130969049, 2130969104, 2130969364, 2130969365, 2130969388, 2130969389, 2130969462, 2130969471, 2130969628};
   /**
    * The ten ids run from 2130968833 to 2130968843 and skip 2130968838, which sits in ARRAY_68. Up
    * to the gap, position equals id minus 2130968833; after it, subtract one more. For example,
    * 2130968840 is at position 6.
    */
   public static final int[] ARRAY_104 = new int[]{2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843};
   /**
    * Positions 0 through 6 hold the consecutive ids 2130968822 through 2130968828. ARRAY_25 has
    * only five of those seven, lacking 2130968824 and 2130968827, so positions do not carry over
    * between the two arrays.
    */
   public static final int[] ARRAY_105 = new int[]{2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130969401, 2130969404, 2130969459, 2130969460};
   public static final int[] ARRAY_106 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969020, 2130969021, 2130969095, 2130969096, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969556, 2130969557, 2130969558, 2130969562, 2130969590, 2130969591, 2130969592, 2130969594};
   public static final int[] ARRAY_107 = new int[]{2130969425, 2130969426, 2130969427};
   public static final int[] ARRAY_108 = new int[]{16843039, 2130968611, 2130968631, 2130968653, 2130968656, 2130968657, 2130968916, 2130969230};
   public static final int[] ARRAY_109 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969342};
   public static final int[] ARRAY_110 = new int[]{16842960, 2130968813};
   /**
    * Its contents equal those of ARRAY_8. Comparing the two with == yields false, so compare them
    * by contents if that is needed.
    */
   public static final int[] ARRAY_111 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] ARRAY_112 = new int[]{16843161};
   public static final int[] ARRAY_113 = new int[]{2130968872};
   public static final int[] ARRAY_114 = new int[]{16843044, 16843045, 16843074, 2130969415, 2130969439, 2130969475, 2130969476, 2130969480, 2130969553, 2130969554, 2130969555, 2130969589, 2130969596, 2130969597};
   public static final int[] ARRAY_115 = new int[]{2130969621};
   public static final int[] ARRAY_116 = new int[]{16842754, 16842994, 16843087};
   /**
    * It has 26 ids, from 2130969483 to 2130969509, with 2130969506 skipped. Position equals id
    * minus 2130969483 up to 2130969505 at position 22; then 2130969507 is at position 23 and
    * 2130969509 at 25.
    */
   public static final int[] ARRAY_117 = new int[]{2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969507, 2130969508, 2130969509};
   public static final int[] ARRAY_118 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968994, 2130969003, 2130969515, 2130969543};
   public static final int[] ARRAY_119 = new int[]{2130969541};
   /**
    * It holds 65 ascending ids, so its positions run from 0 through 64. It starts with five ids
    * below 2130968682 and then consecutive runs, such as 2130968682 through 2130968692 at
    * positions 5 through 15.
    */
   public static final int[] ARRAY_120 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968947, 2130969024, 2130969025, 2130969026, 2130969027, 2130969032, 2130969033, 2130969034, 2130969035, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969331, 2130969332, 2130969333, 2130969356, 2130969357, 2130969358, 2130969401, 2130969404, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969468, 2130969469, 2130969470};
   public static final int[] ARRAY_121 = new int[]{16842804, 2130968930, 2130968931};
   public static final int[] ARRAY_122 = new int[]{16842927, 16843072, 2130968700, 2130968779, 2130968780, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130969191, 2130969192, 2130969231, 2130969240, 2130969279, 2130969280, 2130969342, 2130969463, 2130969465, 2130969466, 2130969565, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576};
   public static final int[] ARRAY_123 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968656};
   /**
    * It has 11 ids, equal to positions 1 through 11 of ARRAY_55. Position k here holds ARRAY_55[k
    * + 1]; for example, 16843552 is at position 0 here and position 1 there.
    */
   public static final int[] ARRAY_124 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
   public static final int[] ARRAY_125 = new int[]{16842960, 2130968646, 2130968810, 2130968811, 2130968911, 2130969106, 2130969268, 2130969321, 2130969443, 2130969598, 2130969600};
   public static final int[] ARRAY_126 = new int[]{2130968813, 2130969373, 2130969374, 2130969375, 2130969376};
   /**
    * 16842752, at position 0, is the smallest id in any of these arrays. The remaining four ids
    * are larger and ascending.
    */
   public static final int[] ARRAY_127 = new int[]{16842752, 16842970, 2130969307, 2130969310, 2130969545};
   public static final int[] ARRAY_128 = new int[]{16842964, 2130968656, 2130968657};
   public static final int[] ARRAY_129 = new int[]{16842948};
   /**
    * This is the last array, with three ascending ids. Its first id, 16842960, also opens ARRAY_9,
    * ARRAY_110 and ARRAY_125.
    */
   public static final int[] ARRAY_130 = new int[]{16842960, 16842994, 16842995};
}
