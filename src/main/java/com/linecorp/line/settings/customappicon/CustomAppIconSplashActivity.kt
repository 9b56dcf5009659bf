/*
 * Declares one empty, final subclass of SplashActivity for each custom app icon, all grouped under
 * a sealed parent. None of the classes adds fields or overrides, so every variant runs exactly the
 * splash logic it inherits. The only thing that differs between them is the class itself, and so
 * its fully-qualified name, which is how Android identifies an activity component. The sealed
 * parent is abstract, so it can never be launched itself; only the nested variants can be.
 */
package com.linecorp.line.settings.customappicon

import jp.naver.line.androif.activity.SplashActivity

/**
 * Splash activity variants, one per custom app icon.
 */
sealed class CustomAppIconSplashActivity : SplashActivity() {

    /**
     * Nested rather than inner, so each class holds no link to an outer instance and gets a public
     * no-argument constructor, which the platform needs to create an activity by reflection; an
     * object declaration would have no such constructor.
     */
    class Basic1SplashActivity : CustomAppIconSplashActivity()
    /**
     * Kotlin classes are final unless opened, so no variant can be subclassed further; to change
     * one variant's behavior, give that class a body here, and every other variant stays
     * untouched.
     */
    class CollaborationHelloKitty3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationHelloKitty4SplashActivity : CustomAppIconSplashActivity()
    class CollaborationHelloKitty5SplashActivity : CustomAppIconSplashActivity()
    class CollaborationHelloKitty6SplashActivity : CustomAppIconSplashActivity()
    class CollaborationToystory1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationToystory2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationToystory3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationToystory4SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMyMelodyAndKuromi1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMyMelodyAndKuromi2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMiffy1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMiffy2SplashActivity : CustomAppIconSplashActivity()
    /**
     * Because the parent is sealed, a when over its type with no else branch must list every
     * subclass, so adding or removing a line here makes such a when fail to compile until it is
     * updated.
     */
    class CollaborationOnePieceSplashActivity : CustomAppIconSplashActivity()
    class CollaborationEmojiNoKo3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationEmojiNoKo4SplashActivity : CustomAppIconSplashActivity()
    class CollaborationEmojiNoKo5SplashActivity : CustomAppIconSplashActivity()
    class CollaborationEmojiNoKo6SplashActivity : CustomAppIconSplashActivity()
    class CollaborationOpanchuUsagi1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationOpanchuUsagi2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationStrangerThings1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationStrangerThings2SplashActivity : CustomAppIconSplashActivity()
    /**
     * These classes hold no data, so two variants whose names differ only in a number behave
     * identically; any distinction between them has to come from checking the class.
     */
    class CollaborationPokemon1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon4SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon5SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon6SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon7SplashActivity : CustomAppIconSplashActivity()
    class CollaborationPokemon8SplashActivity : CustomAppIconSplashActivity()
    /**
     * Renaming a class changes its fully-qualified name, so every manifest entry, intent or other
     * reference that names the old class must change with it, or it will no longer resolve.
     */
    class PromotionCherryBlossomSplashActivity : CustomAppIconSplashActivity()
    class PromotionChristmas1SplashActivity : CustomAppIconSplashActivity()
    class PromotionToystory1SplashActivity : CustomAppIconSplashActivity()
    class PromotionToystory2SplashActivity : CustomAppIconSplashActivity()
    class PromotionToystory3SplashActivity : CustomAppIconSplashActivity()
    class PromotionToystory4SplashActivity : CustomAppIconSplashActivity()
    class PromotionCrayonshinchan1SplashActivity : CustomAppIconSplashActivity()
    class PromotionHalloween1SplashActivity : CustomAppIconSplashActivity()
    /**
     * Declaring a class here is not enough for it to start, since Android launches only activities
     * that the manifest declares.
     */
    class CollaborationSquidGame1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationSquidGame2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationCrayonshinchan1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationCrayonshinchan2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMrsGreenApple1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationJojo1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationJojo2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationDragonBall3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationDragonBall4SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMinini1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMinini2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationMinini3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLittleTwinStars1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLittleTwinStars2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationKensakutoengin1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationKensakutoengin2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLinefriends1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLinefriends2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLinefriends3SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLineFriends15th1SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLineFriends15th2SplashActivity : CustomAppIconSplashActivity()
    class CollaborationLineFriends15th3SplashActivity : CustomAppIconSplashActivity()
    /**
     * A test such as `is CustomAppIconSplashActivity` is true for each of these variants and false
     * for a plain SplashActivity, so code can tell an icon variant from the default splash without
     * listing the variants.
     */
    class Design1SplashActivity : CustomAppIconSplashActivity()
    class Design2SplashActivity : CustomAppIconSplashActivity()
    class Design3SplashActivity : CustomAppIconSplashActivity()
    class Design4SplashActivity : CustomAppIconSplashActivity()
    class Design5SplashActivity : CustomAppIconSplashActivity()
    class Design6SplashActivity : CustomAppIconSplashActivity()
    class Design7SplashActivity : CustomAppIconSplashActivity()
    class Design8SplashActivity : CustomAppIconSplashActivity()
    class Design9SplashActivity : CustomAppIconSplashActivity()
    class Design10SplashActivity : CustomAppIconSplashActivity()
    /**
     * Class names must be unique within the parent, so a new variant cannot reuse an existing
     * name; the compiler rejects the redeclaration.
     */
    class SpecialHalloween1SplashActivity : CustomAppIconSplashActivity()
    class SpecialHalloween2SplashActivity : CustomAppIconSplashActivity()
    class SpecialHalloween3SplashActivity : CustomAppIconSplashActivity()
    class SpecialHalloween4SplashActivity : CustomAppIconSplashActivity()
    class SpecialGlass1SplashActivity : CustomAppIconSplashActivity()
    class SpecialGlass2SplashActivity : CustomAppIconSplashActivity()
    class SpecialGlass3SplashActivity : CustomAppIconSplashActivity()
    class SpecialGlass4SplashActivity : CustomAppIconSplashActivity()
    /**
     * The order of declaration has no effect at runtime, so a Design variant placed after the
     * Special group behaves the same as one placed anywhere else.
     */
    class DesignCherryBlossomSplashActivity : CustomAppIconSplashActivity()
    class DesignCoolMintSplashActivity : CustomAppIconSplashActivity()
    class DesignKitty1SplashActivity : CustomAppIconSplashActivity()
    class DesignLeatherSplashActivity : CustomAppIconSplashActivity()
    class DesignLeopardSplashActivity : CustomAppIconSplashActivity()
    class DesignLuckyDaySplashActivity : CustomAppIconSplashActivity()
    class DesignManekiNekoSplashActivity : CustomAppIconSplashActivity()
    class DesignMoneyLuckSplashActivity : CustomAppIconSplashActivity()
    class DesignPinkNeonSplashActivity : CustomAppIconSplashActivity()
    class DesignPlayBallSplashActivity : CustomAppIconSplashActivity()
    class DesignSimpleBananaSplashActivity : CustomAppIconSplashActivity()
    class DesignSimpleCherrySplashActivity : CustomAppIconSplashActivity()
    class DesignAquaGreenSplashActivity : CustomAppIconSplashActivity()
    class DesignBlackPearlSplashActivity : CustomAppIconSplashActivity()
    class DesignBonbonSplashActivity : CustomAppIconSplashActivity()
    class DesignBotanicPinkSplashActivity : CustomAppIconSplashActivity()
    class DesignCoralOrangeSplashActivity : CustomAppIconSplashActivity()
    class DesignDeepBlueSplashActivity : CustomAppIconSplashActivity()
    class DesignGlassBloomSplashActivity : CustomAppIconSplashActivity()
    class DesignPurpleGlitterSplashActivity : CustomAppIconSplashActivity()
    class DesignUniverseSplashActivity : CustomAppIconSplashActivity()
    class DesignSakuraSplashActivity : CustomAppIconSplashActivity()
    class DesignPinkheartSplashActivity : CustomAppIconSplashActivity()
    class DesignLeobrownSplashActivity : CustomAppIconSplashActivity()
    class DesignLeoheartSplashActivity : CustomAppIconSplashActivity()
    class DesignNeon2SplashActivity : CustomAppIconSplashActivity()
    class DesignLeowhiteSplashActivity : CustomAppIconSplashActivity()
    class DesignGreenBubbleSplashActivity : CustomAppIconSplashActivity()
    class DesignNewYearSplashActivity : CustomAppIconSplashActivity()
    class DesignAutumn1SplashActivity : CustomAppIconSplashActivity()
    class DesignLeather2SplashActivity : CustomAppIconSplashActivity()
    class DesignSummer1SplashActivity : CustomAppIconSplashActivity()
    class DesignDogDoodleSplashActivity : CustomAppIconSplashActivity()
    /**
     * Like the rest, this last variant relies wholly on SplashActivity, so a change there alters
     * the splash for every icon at once.
     */
    class DesignPuppy1SplashActivity : CustomAppIconSplashActivity()
}
