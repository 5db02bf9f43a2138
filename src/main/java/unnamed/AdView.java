package unnamed;

// The advertisement panel the area can hold (SocialScreen.adView); the stand-in server sends none.
public class AdView
{
}
